import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

//A Generic List-Like Canvas, Supports Vertical Scrolling and Fixed-Height Lines
//For Each Line, A Different Image is Used to show its current selection state
public final class ScrollListCanvas extends Canvas {
    //contain the canvas items as set of Image Pairs
    private Vector items;

    //Selected Index
    private int selectedIndex;

    //Vertical Starting point for drawing items
    private int startY;

    //The index of the first visible item
    private int scrollOffset;

    //The cursor's step per item, and the height of the Canvas items
    private int cursorStep;
    private int itemHeight;

    //Number of Items visible at on distinct time 
    private int visibleCount;

    //Cursor location and bounds
    private int cursorY;

    //side bar images
    private Image sideBarImage;
    private Image sideScrollImage;

    //Header Image
    private Image headerImage;

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    //Constructor
    public ScrollListCanvas(
            ImageHolder[] items,
            int offset,
            int visibleCount,
            Image headerImage)
            throws Exception {
        super();
        
        //Initialize items vector
        this.items = new Vector();
        
        //Set the starting point for drawing items
        startY = offset;
        
        //set row height based on image height
        itemHeight = items[0].getFirstImage().getHeight();

        //Set number of visible items per page
        this.visibleCount = visibleCount;

        //Header Image
        this.headerImage = headerImage;

        //Create Side Bar Imges
        try {
            sideBarImage = Image.createImage("/SideBar.png");
            sideScrollImage = Image.createImage("/SideBarsc.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Add items to the internal (image pair objects)
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                this.items.addElement(items[i]);
            }
        }

        //Start with the First Element as Current Selection
        selectedIndex = 0;
        scrollOffset = 0;

        //Layout Elements
        layoutItems();
    }

    //Layout Elements
    private void layoutItems() {
        //calculation of the cursor step
        cursorStep = (getHeight() - 36) / this.items.size();

        //Resize Side Bar Images
        try {
            sideScrollImage =
                    Image.createImage(sideScrollImage, 0, 0, 10, cursorStep, Sprite.TRANS_NONE);
                    
        } catch (Exception e) {
            e.printStackTrace();
        }
        //0 => no headerImage
        //18 => headerImageheight
        cursorY = 0 + 18;
    }

    protected final void paint(final Graphics g) {
        //Paint Background
        //So this canvas is not tranparent
        g.setColor(0xcbda0e);
        g.fillRect(0, 0, getWidth(), getHeight());

        //Draw Header Image

        if (headerImage != null) {
            g.drawImage(headerImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        //Start Drawing Elements from startY
        int y = startY;
        for (int i = scrollOffset; i < visibleCount + scrollOffset; i++) {
            if (i < items.size()) {
                Image itemImage =
                        (i == selectedIndex)
                                ? ((ImageHolder) items.elementAt(i))
                                        .getSecondImage()
                                : ((ImageHolder) items.elementAt(i))
                                        .getFirstImage();
                g.drawImage(itemImage, 0, y, Graphics.TOP | Graphics.LEFT);

                y += itemHeight;
            }

        }

        drawSideBar(g);

    }

    private void drawSideBar(Graphics g) {
        //Draw Side Bar
        g.drawImage(
                sideBarImage,
                getWidth() - 12,
                0,
                Graphics.TOP | Graphics.LEFT);

        //Draw Side Bar Cursor
        g.drawImage(
                sideScrollImage,
                getWidth() - 11,
                cursorY,
                Graphics.TOP | Graphics.LEFT);
    }

    protected final void keyPressed(int keyCode) {
        System.out.println(selectedIndex);
        System.out.println(scrollOffset);

        int gameAction = getGameAction(keyCode);

        switch (gameAction) {
            case UP :
                //Select the Previous Row
                if (selectedIndex != 0) {
                    --selectedIndex;
                    cursorY -= cursorStep;
                } else {
                    selectedIndex = items.size() - 1;
                    scrollOffset =
                            items.size() - visibleCount >= 0
                                    ? items.size() - visibleCount
                                    : scrollOffset;
                    cursorY = 18 + ((items.size() - 1) * cursorStep);
                }

                //Scroll Up if needed
                if (selectedIndex - scrollOffset < 0) {
                    --scrollOffset;
                }

                break;
            case DOWN :
                //Move to the Next Row
                if (selectedIndex != items.size() - 1) {
                    ++selectedIndex;
                    cursorY += cursorStep;
                } else {
                    selectedIndex = 0;
                    scrollOffset = 0;
                    cursorY = 0 + 18;
                }

                //Scroll Down if needed
                if (selectedIndex - (scrollOffset + visibleCount) >= 0) {
                    ++scrollOffset;
                }
                break;
        }

        System.out.println(selectedIndex);
        System.out.println(scrollOffset);
        repaint();

    }
}
