/*
 * Main menu with five rows, where the chosen row is highlighted by drawing its button image at one
 * of the fixed y positions 25, 48, 71, 94 and 117. Up and Down move selectionY by rowStep and wrap
 * around. Fire or the View command calls openSelected, which opens a ZikrViewer section, a
 * TileMenu of 19 tiles, or a new CounterCanvas. One listener serves this canvas, the exit alert,
 * the instructions form and the built TileMenu, so commandAction tells commands apart by identity.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenuCanvas extends Canvas implements CommandListener {
    AzkarMidlet midlet;
    Command viewCommand;
    Command settingsCommand;
    Command backCommand;
    private Display display;
    private Image titleImage;
    private Image button1Image;
    private Image button2Image;
    private Image button3Image;
    private Image button4Image;
    private Image button5Image;


    /**
     * Y of the highlighted row; paint and openSelected only act on the five exact values 25, 48,
     * 71, 94 and 117.
     */
    private int selectionY;
    /**
     * Taken from the first button image's height; the stepped positions match the five fixed
     * values only when that height is 23.
     */
    private int rowStep;

    /**
     * One viewer is built in the constructor and reused for every section; openSection clears its
     * previous pages.
     */
    private ZikrViewer viewer;
    private Command exitCommand;
    Alert exitAlert;
    Command yesCommand;
    Command noCommand;
    Command aboutCommand;
    Alert aboutAlert;
    Command instructionsCommand;
    Form instructionsForm;
    Command instructionsBackCommand;
    InputStream stream;
    DataInputStream dataStream;
    Vector lines = new Vector();
    public MainMenuCanvas( AzkarMidlet midlet) {
        try {
            selectionY = 25;
            setTitle(Translator.translate("Azkar"));


            this.midlet = midlet;


            display = Display.getDisplay(midlet);

            viewer = new ZikrViewer( midlet );

            viewCommand = new Command(Translator.translate( "View" ), Command.OK, 0);
            settingsCommand = new Command(Translator.translate( "Setting" ), Command.OK, 1);
            instructionsCommand = new Command(Translator.translate( "Instractions" ), Command.OK, 1);
            aboutCommand = new Command(Translator.translate( "About" ), Command.OK, 1);
            // Not added to this canvas; it is attached to the tile menu built in openSelected and
            // brings the user back here.
            backCommand = new Command(Translator.translate("Back"),Command.BACK, 0);
            addCommand(viewCommand);
            addCommand(settingsCommand);
            addCommand(instructionsCommand);
            addCommand(aboutCommand);
            setCommandListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadImages();
        // Example: with a 23-pixel button image, Down from 25 gives 48, 71, 94 and 117, then wraps
        // to 25.
        rowStep = button1Image.getHeight();
        System.out.println("Se  :  " + rowStep);
        exitCommand = new Command(Translator.translate( "Exit" ), Command.EXIT, 1);
        addCommand(exitCommand);
        // Yes and No are handled in commandAction below: Yes ends the midlet with
        // destroyApp(true), and No returns to this menu.
        exitAlert=new Alert(Translator.translate("Confirm"),Translator.translate("ExitConfirmation"),null,AlertType.WARNING);
        yesCommand=new Command(Translator.translate("Yes"),Command.OK,1);
        noCommand=new Command(Translator.translate("No"),Command.CANCEL,1);
        exitAlert.addCommand(yesCommand);
        exitAlert.addCommand(noCommand);
        exitAlert.setCommandListener(this);
        aboutAlert=new Alert(Translator.translate("About"),Translator.translate("AboutText"),null,AlertType.INFO);
        instructionsForm=new Form(Translator.translate("Instractions"));
        instructionsBackCommand=new Command(Translator.translate("Back"),Command.BACK,1);
        instructionsForm.addCommand(instructionsBackCommand);
        instructionsForm.setCommandListener(this);

    }
    private void loadImages() {
        try {
            titleImage = Image.createImage( "/MainMenu.PNG" );
            button1Image = Image.createImage( "/B1.PNG" );
            button2Image = Image.createImage( "/B2.PNG" );
            button3Image = Image.createImage( "/B3.PNG" );
            button4Image = Image.createImage( "/B4.PNG" );
            button5Image = Image.createImage( "/B5.PNG" );
            } catch (IOException e) {
        }
    }
    protected final void keyPressed(int key) {
        switch (getGameAction(key)) {
            case Canvas.UP:
            // Moving up from the top row wraps to the bottom row at 117, and moving down from 117
            // wraps back to 25.
            if ( selectionY != 25)
                selectionY -= rowStep;
           else
               selectionY = 117;
                break;
            case Canvas.DOWN:
                if (selectionY != 117 )
                    selectionY += rowStep;
                else
                    selectionY = 25;
                break;
            case Canvas.FIRE:
                openSelected();
        }
        repaint();
    }
    protected final void paint(Graphics g) {
        g.drawImage(titleImage, 0, 0,Graphics.TOP|Graphics.LEFT);
        // Only the selected row's image is drawn over the title image; a selectionY outside the
        // five values leaves no row highlighted.
        switch (selectionY) {
            case 25:
            g .drawImage(button1Image, 0, 25,Graphics.TOP|Graphics.LEFT);
                break;
            case 48:
                g .drawImage(button2Image, 0, 48,Graphics.TOP|Graphics.LEFT);
                break;
            case 71:
                g .drawImage(button3Image, 0, 71,Graphics.TOP|Graphics.LEFT);
                break;
            case 94:
                g .drawImage(button4Image, 0, 94,Graphics.TOP|Graphics.LEFT);
                break;
            case 117:
                g .drawImage(button5Image, 0, 117,Graphics.TOP|Graphics.LEFT);
                break;
        }
    }

    public final void commandAction(Command c, Displayable d) {

        if (c == viewCommand) {
            openSelected();
        } else if (c == settingsCommand) {
            // A fresh settings form is built on each visit so it starts from the current stored
            // values.
            display.setCurrent(new SettingsForm(midlet, this));
        }else if(c==exitCommand){
            display.setCurrent(exitAlert);
        }else if(c==yesCommand){
        midlet.destroyApp(true);
        }else if(c==noCommand){
        display.setCurrent(this);
        }else if(c==aboutCommand){
        display.setCurrent(aboutAlert);
        }else if(c==backCommand){
        display.setCurrent(this);
        }else if(c==instructionsCommand){
        showInstructions();
        display.setCurrent(instructionsForm);

        
        }else if(c==instructionsBackCommand){


        display.setCurrent(this);
        }
    }

    private void openSelected() {

        // The current screen decides the action. On this menu the highlighted row is opened, and
        // on the tile menu its selected tile is opened. Any other current screen is ignored.
        if ( display.getCurrent() instanceof MainMenuCanvas) {
            switch (selectionY) {
            case 25:
                // Codes 100 to 102 select the viewer's fixed sections; the return screen is set
                // before the viewer is shown so its back key returns here.
                viewer.openSection(100 );
                viewer.setReturnScreen(this);
                display.setCurrent(viewer);
                break;
            case 48:
                viewer.openSection( 101 );
                viewer.setReturnScreen(this);
                display.setCurrent(viewer);
                break;
            case 71:

                viewer.openSection(102 );
                viewer.setReturnScreen(this);
                display.setCurrent(viewer);
                break;
            case 94:
                // Each tile takes /E<i>_0.png as its normal image and /E<i>.png as its selected
                // image, for i from 0 to 18. If any image fails to load, the catch prints the
                // error and the menu is not shown.
                ImageHolder[] mainTiles = new ImageHolder[19];
                for(int i = 0; i < mainTiles.length; i++) {
                    mainTiles[i] = new ImageHolder();
                }
                try {
                    for(int i = 0; i < mainTiles.length; i++) {
                        mainTiles[i].setFirstImage(Image.createImage("/E"+i+"_0"+".png"));
                        mainTiles[i].setSecondImage(Image.createImage("/E" + i + ".png"));
                    }
                      // Padding 7 above the first row and 5 rows visible at once, with no
                      // background image.
                      TileMenu menu = new TileMenu(mainTiles,7, 5, null);
                    menu.addCommand(backCommand);
                    menu.addCommand(viewCommand);
                    // Back and View on the tile menu arrive here: Back returns to this menu, and
                    // View calls openSelected, which takes the TileMenu branch.
                    menu.setCommandListener(this);
                    display.setCurrent(menu);
                } catch( Exception e ) {
                    e.printStackTrace();
                }
                break;
            case 117:
                // A new counter is built on each visit so it reads the current count setting and
                // starts at zero.
                display.setCurrent( new CounterCanvas( midlet, this ) );
                break;
            }
            repaint();
        } else if (display.getCurrent() instanceof TileMenu) {
            TileMenu tileMenu = (TileMenu)display.getCurrent();
            // The tile index, 0 to 18, is passed as the section code; the viewer's default case
            // turns it into a resource name.
            viewer.openSection(tileMenu.getSelected() );
            viewer.setReturnScreen(tileMenu);
            Display.getDisplay(midlet).setCurrent(viewer);
        }
    }
    private void showInstructions(){
        // Drops what the previous visit loaded, so each help line shows once.
        lines.removeAllElements();
        instructionsForm.deleteAll();
        loadLines("/helpAr");
        for(int i=0;i<lines.size();i++){
        instructionsForm.append(lines.elementAt(i)+"\n");
        }
    }

     private void loadLines(String file) {
        if (file == null) {
            return;
        }
        stream = getClass().getResourceAsStream(file);
        System.out.println(file);
        dataStream = new DataInputStream(stream);
        String line = null;
        try {
            // Each entry is a readUTF string with a two-byte length prefix. Reading stops at the
            // "EOF" entry; if the stream ends first, the exception is printed and the lines read
            // so far are kept.
            while (!(line = dataStream.readUTF()).equals("EOF"))
                lines.addElement(line);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the DataInputStream also closes the resource stream it wraps.
                dataStream.close();
            } catch (Exception e) {
            }
        }
    }
}
