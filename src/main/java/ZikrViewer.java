/*
 * Full-screen reader for one text section at a time. openSection clears the page list and picks a
 * resource name and a header image for the section code. loadPages then fills pages with one UTF
 * string per page until an "EOF" entry. paint draws the frame, header, page arrows, counter and a
 * bottom-right label, then splits the current page on '|' into lines for drawLines. Left and Right
 * change pages, and key code -7 goes to the screen set by setReturnScreen, so callers set that
 * before showing the viewer.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ZikrViewer extends Canvas implements CommandListener {
    private int pageIndex = 0;
    private AzkarMidlet midlet;
    private Vector pages;
    private InputStream stream;
    private DataInputStream dataStream;
    private Image frameImage;
    private Image prevImage;
    private Image nextImage;
    private Image pageImage;
    /**
     * No commands are added to this canvas, so key code -7 is the only way back to this screen.
     */
    private Displayable returnScreen;
    public ZikrViewer( AzkarMidlet midlet) {
        // Full-screen mode hides the command area, so paint draws its own label at the bottom
        // right.
        setFullScreenMode( true );
        setTitle( Translator.translate("Azkar") );
        this.midlet = midlet;
        pages = new Vector();
        setCommandListener( this );
        loadImages();
    }
    public final void setReturnScreen( Displayable returnScreen) {
        this.returnScreen = returnScreen;
    }
    private void loadImages() {
        try {
            frameImage = Image.createImage("/z.PNG");
            Image.createImage("/N.PNG");
            prevImage = Image.createImage("/Privous.png");
            nextImage = Image.createImage("/next.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public final void openSection(int index) {
        pages.removeAllElements();
        StringBuffer fileName=null;
        switch (index) {
            case 100:
                fileName = new StringBuffer("AzkarElsaba7");
                try {
                    pageImage = Image.createImage("/z1.PNG");
                } catch (IOException e) {
                }
                break;
            case 101:
                fileName = new StringBuffer("AzkarElmasa2");
                try {
                    pageImage = Image.createImage("/z2.PNG");
                } catch (IOException e) {
                }
                break;
            case 102:
                fileName = new StringBuffer("Do3a2");
                try {
                    pageImage = Image.createImage("/z3.PNG");
                } catch (IOException e) {
                }
                break;
            // Any other code is a tile index: the resource named by its decimal digits is read,
            // with /g<index+1>.PNG as the header, so tile 0 reads "0" with /g1.PNG.
            default:
                System.out.println("1");
                fileName = new StringBuffer(""+index);
                System.out.println(fileName.toString());
                try {
                    pageImage = Image.createImage("/g"+(index+1)+".PNG" );
                } catch (IOException e) {
                }
                break;
        }
        loadPages(fileName);
        // Reset after loading so a newly opened section always starts at its first page.
        pageIndex = 0;
    }

    private void loadPages(StringBuffer file) {
        if (file == null) {
            return;
        }
        // The name has no leading slash, so Class.getResourceAsStream resolves it relative to this
        // class's package.
        stream = getClass().getResourceAsStream(file.toString());
        System.out.println(file.toString());
        dataStream = new DataInputStream(stream);
        String line = null;
        try {
            // Reading stops at the "EOF" entry; if the stream ends first, the exception is printed
            // and the pages read so far are kept.
            while (!(line = dataStream.readUTF()).equals("EOF"))
                pages.addElement(line);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                dataStream.close();
            } catch (Exception e) {
            }
        }
    }
    protected final void keyPressed(int key) {
        if (key == -7 ) {
            Display.getDisplay(midlet).setCurrent(returnScreen);
        } else {
            switch (getGameAction(key)) {
                // RIGHT pages backward and LEFT pages forward, matching right-to-left reading.
                case RIGHT:
                    if (pageIndex > 0)
                        pageIndex--;
                    break;
                case LEFT:
                    // Both bounds checks keep pageIndex within 0 to pages.size() - 1, so paging
                    // stops at either end instead of wrapping.
                    if (pageIndex < pages.size() - 1)
                        pageIndex++;
                    break;
            }
        }
        repaint();
    }

    public final void commandAction(Command c, Displayable d) {
    }

    protected final void paint(Graphics g) {
        g.drawImage(frameImage, 0, 0, Graphics.TOP|Graphics.LEFT);
        g.drawImage(pageImage, 0, 0, Graphics.TOP|Graphics.LEFT);
        // Arrows appear only when there is more than one page: next is hidden on the last page and
        // previous on the first.
        if(pages.size()>1){	
    if(pageIndex!=pages.size()-1){
    	
        g.drawImage(nextImage, 0, getHeight()-(prevImage.getHeight()) , Graphics.TOP|Graphics.LEFT);	
        
        }
        if(pageIndex!=0){	
   g.drawImage(prevImage, prevImage.getWidth(), getHeight()-(nextImage.getHeight()) , Graphics.TOP|Graphics.LEFT);	

        }
        }
        Font f = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE );
        g.setFont(f);
        Font defaultfont=Font.getDefaultFont();
        // Shows the total and then the current page, for example "5-2" for page 2 of 5.
        g.drawString(pages.size()+"-"+(pageIndex+1), 0, getHeight() - defaultfont.getHeight(), Graphics.TOP|Graphics.LEFT);
        g.drawString("رجوع", getWidth() - f.stringWidth("رجوع"), getHeight() - f.getHeight(), Graphics.TOP|Graphics.LEFT);
        Vector v = new Vector();
        String page = (String)pages.elementAt( pageIndex );
        // Example: "a|b|c" gives "a", "b" and "c"; a page with no '|' becomes a single line.
        while (true) {
            int i = page.indexOf( "|" );
            if (i == -1) {
                break;
            }
            v.addElement(page.substring(0, i));
            page = page.substring(i + 1);
        }
        v.addElement(page);
        drawLines(g, v);
    }
    private void drawLines(Graphics graphics, Vector lines) {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE );
        graphics.setFont(font);
        // Lines start 30 pixels down, and each is anchored by its right end 5 pixels from the
        // right edge, which suits right-to-left text.
        int y = 30;
        for (int i = 0; i < lines.size(); i++) {
            StringBuffer line = new StringBuffer((String)lines.elementAt(i));
            // A leading '*' is dropped and the rest drawn normally. A leading '-' is dropped and
            // the rest drawn in red, with black restored for later lines.
            if(line.charAt(0)=='*'){
                line.deleteCharAt(0);
                graphics.drawString(line.toString(), getWidth()-5, y, Graphics.RIGHT | Graphics.TOP);
            }else if(line.charAt(0)=='-'){
                line.deleteCharAt(0);
                graphics.setColor(255, 0, 0);
                graphics.drawString(line.toString(), getWidth()-5, y, Graphics.RIGHT | Graphics.TOP);
                graphics.setColor(0, 0, 0);
            }else{
                graphics.drawString((String)lines.elementAt(i), getWidth()-5, y, Graphics.RIGHT | Graphics.TOP);
            }
            y += font.getHeight();
        }
    }
}
