/*
 * Scrollable vertical menu of image tiles, where each ImageHolder supplies a normal image and a
 * highlighted one. paint shows visibleCount rows starting at firstVisible, drawing the selected
 * row in its highlighted form. The right edge shows a track image and a thumb scrollStep pixels
 * high that moves one step per selection change. Up and Down wrap at either end and keep the
 * selection inside the visible window; callers read the result through getSelected.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TileMenu extends Canvas{
    private Vector tiles = new Vector();
    private int topOffset;
    private int rowHeight;
    private int selected;
    private int visibleCount;
    private int firstVisible;
    private int scrollStep;
    private int scrollThumbY;
    private Image background;
    private Image scrollTrack;
    private Image scrollThumb;
    public final int getSelected() {
        return selected;
    }
    public TileMenu(ImageHolder[] items, int paddingTop, int maxVisible, Image background) throws Exception {
        topOffset = paddingTop;
        // All rows are taken to share the first tile's height, so items needs at least one
        // element.
        rowHeight = items[0].getFirstImage().getHeight();
        visibleCount = maxVisible;
        this.background = background;
        try {
            scrollTrack =Image.createImage("/SideBar.png");
            scrollThumb=Image.createImage("/SideBarsc.png");        
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (items != null) {
            for (int i = 0; i < items.length; i++)
                tiles.addElement(items[i]);
        }
        selected = 0;
        firstVisible = 0;
        layoutScrollbar();
    }
    private void layoutScrollbar() {
        // Shares the track between the two 18-pixel margins among the tiles; for example, a
        // 320-pixel canvas with 19 tiles gives (320 - 36) / 19 = 14.
        scrollStep =(getHeight() - 2 * 18)/tiles.size();
        try {
            // Crops the thumb to 6 pixels wide and scrollStep tall from its top-left corner; if
            // this throws, the error is printed and the uncropped thumb is kept.
            scrollThumb=Image.createImage(scrollThumb, 0, 0, 6, scrollStep, Sprite.TRANS_NONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The thumb's y is kept at 18 + selected * scrollStep by keyPressed, including on wrap.
        scrollThumbY = 18;
    }
    protected final void paint(Graphics g) {
        g.setColor(0xCBDA0E);
        g.fillRect(0,0,getWidth(),getHeight());
        if (background != null) {
            g.drawImage(background, 0,0, Graphics.TOP|Graphics.LEFT);
        }
        int y = topOffset;
        // Rows past the end of the list are skipped, so a list shorter than visibleCount still
        // paints.
        for (int i = firstVisible; i < visibleCount + firstVisible; i++) {
            if (i < tiles.size()) {
                if (i == selected) {
                    g.drawImage(((ImageHolder)tiles.elementAt(i)).getSecondImage(), 0, y,Graphics.TOP|Graphics.LEFT);
                } else {
                    g.drawImage(((ImageHolder)tiles.elementAt(i)).getFirstImage(), 0, y,Graphics.TOP|Graphics.LEFT);

                }
                y += rowHeight;
            }
        }
        drawScrollbar(g);
    }

    private void drawScrollbar(Graphics graphics) {
        graphics.drawImage(scrollTrack, getWidth()-8 , 0, Graphics.TOP|Graphics.LEFT);
        graphics.drawImage(scrollThumb, getWidth()-7, scrollThumbY, Graphics.TOP|Graphics.LEFT);
    }
    protected final void keyPressed(int key) {
        System.out.println(selected);
        System.out.println(firstVisible);
        switch(getGameAction(key)) {
            case Canvas.DOWN  :
                if (selected != (tiles.size() - 1)) {
                    selected++;
                    scrollThumbY += scrollStep ;
                } else {
                    selected = 0;
                    firstVisible = 0;
                    scrollThumbY = 2 * 9 ;
                }
                // Example with visibleCount 5: moving from 4 to 5 while firstVisible is 0 gives 5
                // - 5 = 0, so the window shifts to rows 1 to 5.
                if ( selected - (firstVisible + visibleCount) >= 0)
                    firstVisible++;
                break;
            case Canvas.UP    :
                if (selected != 0) {
                    selected--;
                    scrollThumbY -= scrollStep;
                } else {
                    selected = tiles.size() -1;
                    // Wrapping to the last tile shows the final visibleCount rows, for example 19
                    // - 5 = 14 for 19 tiles; a shorter list keeps its window.
                    firstVisible = (tiles.size() - visibleCount) >= 0 ?
                        tiles.size() - visibleCount : firstVisible;
                    scrollThumbY = (tiles.size() -1) * scrollStep + 2*9 ;
                }
                if ((selected -firstVisible) < 0)
                    firstVisible--;
                break;
        }
        System.out.println(selected);
        System.out.println(firstVisible);
        repaint();
    }

}
