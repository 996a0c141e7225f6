/*
 * The alarm screen: shows one image chosen by index, 0 for the morning alarm (/a1.png) and 1 for
 * the evening alarm (/a2.png), with a Back command that calls AlarmTask.stopSound and returns to
 * the screen passed in.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HelpCanvas extends Canvas implements CommandListener{
    int index;
    Image firstImage;
    Image secondImage;
    AzkarMidlet midlet;
    Displayable returnScreen;
    Command backCommand;
    
    public HelpCanvas(int index, AzkarMidlet midlet, Displayable returnScreen) {
        super();
        this.returnScreen = returnScreen;
        this.index = index;
        this.midlet = midlet;
        // The label comes from Translator, so it is shown in Arabic.
        backCommand = new Command(Translator.translate("Back"), Command.BACK, 0);
        this.addCommand(backCommand);
        this.setCommandListener(this);
        loadImage();
    }

    /**
     * Only the image for the current index is loaded. Load errors are swallowed and leave the
     * image null, and any other index loads nothing and paints nothing.
     */
    private void loadImage() {
        try{
            switch (index) {
                case 0:
                     firstImage = Image.createImage("/a1.png");
                     break;
                case 1:
                     secondImage = Image.createImage("/a2.png");
            }
        } catch (Exception ex) { }
    }

    protected final void paint(Graphics g) {
        switch (index) {
            case 0:
                 g.drawImage(firstImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                 break;
            case 1:
                 g.drawImage(secondImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                 break;
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == backCommand) {
            AlarmTask.stopSound();
            Display.getDisplay(midlet).setCurrent(returnScreen);
        }
    }
}
