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

//Custom Canvas to showing dikar pages
public final class AzkarPageCanvas extends Canvas implements CommandListener {
    //field containing Vector object containing the string of each dikr page
    private Vector pages;

    //current page number (Index in the pages Vector)
    private int pageIndex = 0;

    //Each Zkr page is read from the file with readUTF, its lines are delimeted using "|"

    //file stream
    private InputStream stream;
    private DataInputStream dataStream;

    //Canvas backgroung image
    private Image backgroundImage;

    //images for next and previous Prompts
    private Image previousImage;
    private Image nextImage;

    //zkr page
    private Image pageImage;
    //to go back to the previous form
    private Command backCommand;
    private Displayable returnScreen;

    private AzkarMidlet midlet;

    //constructor
    public AzkarPageCanvas(AzkarMidlet midlet) {
        super();
        super.setTitle(Translator.translate("Azkar"));
        this.midlet = midlet;

        //initalize the pages Vector
        pages = new Vector();

        backCommand = new Command(Translator.translate("Back"), Command.BACK, 0);
        super.addCommand(backCommand);

        super.setCommandListener(this);

        loadImages();
    }

    public final void setReturnScreen(Displayable returnScreen) {
        this.returnScreen = returnScreen;
    }

    private void loadImages() {
        try {
            backgroundImage = Image.createImage("/z.PNG");
            Image.createImage("/N.PNG");
            previousImage = Image.createImage("/Privous.png");
            nextImage = Image.createImage("/next.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //this method loads the dikr pages form a file in the resource
    public final void loadAzkar(int azkarId) {
        //reset the pages vector
        pages.removeAllElements();
        //determine resource file name
        StringBuffer fileName = null;
        switch (azkarId) {
            //Al-Saba7 dikar
            case 100 :
                fileName = new StringBuffer("AzkarElsaba7");
                try {
                    pageImage = Image.createImage("/z1.PNG");
                } catch (IOException e) {
                }
                break;

            //Al-Masa2 dikar
            case 101 :
                fileName = new StringBuffer("AzkarElmasa2");
                try {
                    pageImage = Image.createImage("/z2.PNG");
                } catch (IOException e) {
                }
                break;
            case 102 :
                fileName = new StringBuffer("Do3a2");
                try {
                    pageImage = Image.createImage("/z3.PNG");
                } catch (IOException e) {
                }
                break;
            //dikar
            default :
                System.out.println("1");
                fileName = new StringBuffer("" + azkarId);
                System.out.println(fileName.toString());
                try {
                    pageImage =
                            Image.createImage("/g" + (azkarId + 1) + ".PNG");
                } catch (IOException e) {
                }
                break;
        }
        //load the pages from the specified file
        loadPages(fileName);
        //current page index
        pageIndex = 0;
    }

    //open the dikr file and read the pages from it
    private void loadPages(StringBuffer fileName) {
        if (fileName == null) {
            return;
        }
        stream = getClass().getResourceAsStream(fileName.toString());
        System.out.println(fileName.toString());
        dataStream = new DataInputStream(stream);
        String curLine = null;
        try {
            while (!(curLine = dataStream.readUTF()).equals("EOF")) {
                pages.addElement(curLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                dataStream.close();
            } catch (Exception e) {
            }
        }
    }

    protected final void keyPressed(int keyCode) {
        int gameKeyCode = getGameAction(keyCode);
        switch (gameKeyCode) {
            case LEFT :
                if (pageIndex < pages.size() - 1) {
                    pageIndex++;
                }
                break;
            case RIGHT :
                if (pageIndex > 0) {
                    pageIndex--;
                }
                break;
        }
        repaint();
    }

    protected final void paint(final Graphics g) {
        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(pageImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        if (pages.size() > 1) {
            if (pageIndex != pages.size() - 1) {
                g.drawImage(
                        nextImage,
                        0,
                        getHeight() - previousImage.getHeight(),
                        Graphics.TOP | Graphics.LEFT);
            }
            if (pageIndex != 0) {
                g.drawImage(
                        previousImage,
                        previousImage.getWidth(),
                        getHeight() - nextImage.getHeight(),
                        Graphics.TOP | Graphics.LEFT);
            }
        }

        g.setFont(
                Font.getFont(
                        Font.FACE_MONOSPACE,
                        Font.STYLE_PLAIN,
                        Font.SIZE_SMALL));

        g.drawString(
                "" + pages.size() + "-" + (pageIndex + 1),
                0,
                getHeight() - Font.getDefaultFont().getHeight(),
                Graphics.TOP | Graphics.LEFT);
        Vector pageLines = new Vector();
        int finIndex = -1;
        String pageStr = (String) pages.elementAt(pageIndex);
        while ((finIndex = pageStr.indexOf("|")) != -1) {
            pageLines.addElement(pageStr.substring(0, finIndex));
            pageStr = pageStr.substring(finIndex + 1);
        }
        pageLines.addElement(pageStr);

        drawLines(g, pageLines);
    }

    //draw each one of the lines representing the dikr on the canvas
    private void drawLines(Graphics g, Vector lines) {
        Font f =
                Font.getFont(
                        Font.FACE_MONOSPACE,
                        Font.STYLE_PLAIN,
                        Font.SIZE_SMALL);

        g.setFont(f);
        int y = 45;
        for (int i = 0; i < lines.size(); i++) {
            StringBuffer curLine =
                    new StringBuffer((String) lines.elementAt(i));
            if (curLine.charAt(0) == '*') {
                //if the line starts with an *, remove it and print the rest with bold 
                curLine.deleteCharAt(0);
                g.setFont(
                        Font.getFont(
                                Font.FACE_MONOSPACE,
                                Font.STYLE_BOLD,
                                Font.SIZE_SMALL));
                g.drawString(
                        curLine.toString(),
                        getWidth() - 20,
                        y,
                        Graphics.TOP | Graphics.RIGHT);
                g.setFont(f);
            } else if (curLine.charAt(0) == '-') {
                //if the line stsrts with a -, remove it and print the rest with red
                curLine.deleteCharAt(0);
                g.setColor(0xff0000);
                g.drawString(
                        curLine.toString(),
                        getWidth() - 20,
                        y,
                        Graphics.TOP | Graphics.RIGHT);
                g.setColor(0);
            } else {
                //if the line starts with no special symbole print it as is normaly
                //right aligned for Arabic text
                g.drawString(
                        (String) lines.elementAt(i),
                        getWidth() - 20,
                        y,
                        Graphics.TOP | Graphics.RIGHT);
            }

            y += f.getHeight();
        }
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            //return to the apporopriate form
            Display.getDisplay(midlet).setCurrent(returnScreen);
        }
    }
}
