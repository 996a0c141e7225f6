/*
 * Holds two images; the setters store Image.createImage(source), an immutable image, and the
 * getters return it, or null if it was never set.
 */
import javax.microedition.lcdui.Image;

public final class ImageHolder {
    private Image firstImage;
    private Image secondImage;

    public final void setFirstImage(Image firstImage) {
        this.firstImage = Image.createImage(firstImage);
    }

    public final Image getFirstImage() {
        return this.firstImage;
    }

    public final void setSecondImage(Image secondImage) {
        this.secondImage = Image.createImage(secondImage);
    }
    public final Image getSecondImage() {
        return secondImage;
    }
}
