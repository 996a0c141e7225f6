/*
 * Counts repeated recitations over one of three background images, each with its own audio clip.
 * The OK command raises count until it reaches target. The next press advances imageIndex through
 * 0, 1, 2 and back to 0 and flips audioPending. The following paint then plays that image's clip
 * once, zeroes the count and clears the flag. Only one Player is held at a time: stopPlayer closes
 * it before each new clip and when Back returns to returnScreen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class CounterCanvas extends Canvas implements CommandListener {

    Displayable returnScreen;
    AzkarMidlet midlet;
    /**
     * True means the current image's clip has not been played yet; it starts true so the first
     * paint plays the first clip.
     */
    boolean audioPending = true;
    int imageIndex = 0;
    Command backCommand;
    Command countCommand;

    private Image image1;
    private Image image2;
    private Image image3;
    private int count;
    /**
     * Read once when the canvas is built, so a count changed in settings only applies to canvases
     * created afterwards.
     */
    private int target = SettingsStore.zikrCount;
    /**
     * Passed to VolumeControl.setLevel, which takes levels from 0 to 100.
     */
    public int volume = 100;

    VolumeControl volumeControl;
    Player player;

    public CounterCanvas(AzkarMidlet midlet, Displayable returnScreen) {
        setTitle(Translator.translate("doxology"));
        this.returnScreen = returnScreen;
        this.midlet = midlet;
        backCommand = new Command("رجوع", Command.BACK, 0);
        countCommand = new Command("عداد", Command.OK, 0);
        addCommand(backCommand);
        addCommand(countCommand);
        setCommandListener(this);
        loadImages();
    }

    private void loadImages() {
        try {
            image1 = Image.createImage("/t1.PNG");
            image2=Image.createImage("/t2.PNG");
            image3=Image.createImage("/t3.PNG");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty so key presses do nothing here; counting happens only through countCommand.
     */
    protected final void keyPressed(int keyCode) {
       
    }

    protected final void paint(Graphics g) {
        switch(imageIndex) {
            case 0:
                g.drawImage(image1, 0, 0,Graphics.TOP|Graphics.LEFT);
           
               // Playback is tied to the first paint after an image change; later repaints of the
               // same image skip this block because the flag is cleared below.
               if(audioPending){
                   playAudio("T1.amr", "audio/amr");
                 count = 0;
            audioPending = !audioPending;
               
               }
            break;
        case 1:
                g.drawImage(image2, 0, 0,Graphics.TOP|Graphics.LEFT);
                if(audioPending){playAudio("T2.amr", "audio/amr");
                 count = 0;
            audioPending = !audioPending;
               }
           
            break;

        case 2:
            g.drawImage(image3, 0, 0,Graphics.TOP|Graphics.LEFT);
             if(audioPending){playAudio("T4.amr", "audio/amr");
                 count = 0;
            audioPending = !audioPending;
                 }
            break;
        }
        // Drawn after the image so the number sits on top of it.
        g.drawString(count+"", 80, 120,Graphics.TOP|Graphics.LEFT);

    }
     private void playAudio(String fileName, String type) {
        if (fileName == null)
            return;
       
        try {
            // The previous image's player is closed and a new one is created for each image. On
            // any failure the player is closed and cleared.
            stopPlayer();
            player = Manager.createPlayer(this.getClass().getResourceAsStream(fileName), type);
            player.realize();
            player.start();
            volumeControl = (VolumeControl)player.getControl("VolumeControl");
            volumeControl.setLevel(volume);
        } catch (Exception e) { e.printStackTrace(); stopPlayer(); }
       
    }

        private void stopPlayer() {
        // Disconnect resources from the player and free it for garbage collection
        if (player != null) {
            player.close();
            player = null;
        }
    }
    public final void commandAction(Command c, Displayable d) {
       
        if (c == backCommand) {
            stopPlayer(); 
            Display.getDisplay(midlet).setCurrent(returnScreen);
        }else if (c == countCommand) {
             // Example with target 33: presses 1 to 33 take count to 33. Press 34 leaves count at
             // 33, flips the flag that paint had left false, and moves imageIndex from 0 to 1. The
             // repaint then shows image2, plays T2.amr and resets count to 0.
             if(count < target){
                 count++;
           
             }else{ 
                  audioPending = !audioPending;
                 imageIndex = imageIndex < 2 ? imageIndex + 1 : 0;
           
           }
          
         repaint();
      }
    }
    
}
