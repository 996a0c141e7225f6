/*
 * Shows a main menu of five image buttons drawn over a background and opens the screen behind the
 * highlighted one. keyPressed moves a highlight offset, paint draws the matching button image at
 * that offset, and FIRE or the View command reads the same offset to pick a destination: the
 * shared page canvas with a fixed azkar number, a scrolling list built from 19 image pairs, or a
 * counter canvas. commandAction is the one listener for the menu, the list, the exit alert and the
 * instructions form, and it also routes Settings, Exit with its Yes/No confirmation, About and
 * Instructions. For Instructions, the help lines are read as UTF strings from a resource into a
 * vector and then appended to the form.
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

public final class MainCanvas extends Canvas implements CommandListener {
    AzkarMidlet midlet;

	Command viewCommand;
	
	Command settingsCommand;
	Command backCommand;

    private Display display;
    private Image    menuImage;
    private Image    button1Image;
    private Image    button2Image;
    private Image    button3Image;
    private Image    button4Image;
    private Image    button5Image;
    
    
    /**
     * Y coordinate of the highlighted entry, one of 50, 96, 142, 188 or 234. paint and both
     * destination switches key on these exact values, so any other value draws no highlight and
     * opens nothing.
     */
    private int             selectedOffset;
    /**
     * Step added or removed by keyPressed. The entries are 46 apart, so stepping lands on them
     * only when this equals 46.
     */
    private int				itemHeight;
    /**
     * One instance is created in the constructor and reused for every page visit. Each visit calls
     * loadAzkar and then setReturnScreen before showing it.
     */
    private AzkarPageCanvas     pageCanvas;

    private Command exitCommand;
    Alert exitAlert;
    Command yesCommand;
    Command noCommand;
    Command aboutCommand;
    Alert aboutAlert;
    Command instructionsCommand;
    Form instructionsForm;
    Command instructionsBackCommand;
    InputStream helpStream;
    DataInputStream helpReader;
    /**
     * Emptied and refilled on each showHelp call.
     */
    Vector helpLines = new Vector();

    
    
    public MainCanvas(AzkarMidlet midlet) {
    	try {
	        // Starts with the first entry highlighted.
	        selectedOffset = 50;
	        setTitle(Translator.translate("Azkar"));
	        this.midlet = midlet;
	        display = Display.getDisplay(midlet);
	        pageCanvas = new AzkarPageCanvas(midlet);
	
	        viewCommand = new Command(Translator.translate("View"), Command.OK, 0);
	        settingsCommand = new Command(Translator.translate("Setting"), Command.OK, 2);
	        
	        backCommand = new Command(Translator.translate("Back"), Command.BACK, 0);
	        
	        addCommand(viewCommand);
	        addCommand(settingsCommand);
	        setCommandListener(this);
	        aboutCommand = new Command(Translator.translate("About"),Command.HELP,1);
	    	addCommand(aboutCommand);

    	}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
        // The images must be loaded before itemHeight is read from button1Image below.
        loadImages();
        // vertical step between menu entries
        itemHeight = button1Image.getHeight();
        System.out.println("Se  :  "+itemHeight);
        exitCommand = new Command(Translator.translate("Exit"), Command.EXIT, 1);
        addCommand(exitCommand);
        // Yes ends the application through destroyApp, and No shows the menu again. Both arrive in
        // commandAction because this canvas is the alert's listener.
        exitAlert = new Alert(Translator.translate("Confirm"));
        exitAlert.setType(AlertType.WARNING);
        yesCommand = new Command(Translator.translate("Yes"), Command.SCREEN, 1);
        noCommand = new Command(Translator.translate("No"), Command.CANCEL, 1);
        exitAlert.addCommand(yesCommand);
        exitAlert.addCommand(noCommand);
        exitAlert.setCommandListener(this);
        exitAlert.setString(Translator.translate("ExitConfirmation"));
        // No commands or listener are added to this alert, so it is dismissed the default way.
        aboutAlert = new Alert(Translator.translate("About"), 
        		Translator.translate("AboutText"),
		        null, 
		        AlertType.INFO);   
        // Stays empty until showHelp fills it each time Instructions is chosen.
        instructionsForm = new Form(Translator.translate("Instractions"));
        instructionsCommand = new Command(Translator.translate("Instractions"),Command.HELP,1);
        addCommand(instructionsCommand);
        instructionsBackCommand = new Command(Translator.translate("Back"),Command.BACK,1);
        instructionsForm.addCommand(instructionsBackCommand);
        instructionsForm.setCommandListener(this);
    }

    private void loadImages(){
    	try {
    		// The paths are absolute, so the images are loaded from the root of the application's
    		// resources.
    		menuImage = Image.createImage("/MainMenu.PNG");

	        button1Image = Image.createImage("/B1.PNG");
	        button2Image = Image.createImage("/B2.PNG");
	        button3Image = Image.createImage("/B3.PNG");
	        button4Image = Image.createImage("/B4.PNG");
	        button5Image = Image.createImage("/B5.PNG");

    	}
    	catch (IOException ex) {
    		//handles the image creation error condition
    	}
    }
    
    /**
     * Key codes are mapped to game actions, so arrow keys and their keypad equivalents act the
     * same.
     */
    protected void keyPressed(int keyCode) {
        switch (getGameAction(keyCode)) {
            case DOWN:
                // The last entry wraps to the first. For example, 142 plus 46 gives 188, and from
                // 234 the offset goes back to 50 instead of 280.
                if(selectedOffset!=234)
                    selectedOffset += itemHeight;
                else
                    selectedOffset = 50;
                break;
            case UP: 
                // The first entry wraps to the last, so UP from 50 gives 234.
                if(selectedOffset!=50)
                    selectedOffset -= itemHeight;
                else
                    selectedOffset = 234;
                break;
            case FIRE:
                if(display.getCurrent() instanceof MainCanvas){
                	// The offset picks the entry: the first three open the page canvas with
                	// azkar 100, 101 and 102, the fourth opens the tile list and the fifth the
                	// doxology counter. commandAction repeats this switch for viewCommand, so the two
                	// must be kept in step.
                	switch(selectedOffset){
                		case 50:
                			pageCanvas.loadAzkar(100);
                			pageCanvas.setReturnScreen(this);
                			display.setCurrent(pageCanvas);
                			break;
                		case 96:
                			pageCanvas.loadAzkar(101);
	                		pageCanvas.setReturnScreen(this);
	                        display.setCurrent(pageCanvas);
                			break;
                		case 142:
                			pageCanvas.loadAzkar(102);
                			pageCanvas.setReturnScreen(this);
	                        display.setCurrent(pageCanvas);
                			break;
						case 188:
		                	// Tile i takes "/E" + i + "_0.png" as its first image and "/E" + i +
		                	// ".png" as its second. For i = 3 these are /E3_0.png and /E3.png.
		                	ImageHolder tiles[] = new ImageHolder[19];
		        			
		        			//Create Tile set
		        			for(int i=0; i < tiles.length; i++){
		        				tiles[i] = new ImageHolder();
		        			}
		        			//Assign Tile images
		        			try {
		        				for(int i=0; i < tiles.length; i++){
		        					tiles[i].setFirstImage(Image.createImage("/E"+i+"_0"+".png"));
		        					tiles[i].setSecondImage(Image.createImage("/E"+i+".png"));
		        				}
		        				// If any of the 19 image pairs fails to load, the exception is
		        				// caught below and the list is not shown.
		        				ScrollListCanvas listCanvas = new ScrollListCanvas(tiles, 7, 6, null);
		        				listCanvas.addCommand(backCommand);
		        				listCanvas.addCommand(viewCommand);
		        				// This canvas listens for the list's commands, so Back and View
		        				// pressed on the list arrive in commandAction.
		        				listCanvas.setCommandListener(this);
		        				display.setCurrent(listCanvas);
		        				
		        			} catch (Exception e){
		        				e.printStackTrace();
		        			}
		        			break;
                		case 234:
                			display.setCurrent(new DoxologyCounterCanvas(midlet,this));
                			break;

                	}
                	repaint();
                }
                else if (display.getCurrent() instanceof ScrollListCanvas){
                	ScrollListCanvas canvas =(ScrollListCanvas)display.getCurrent();
                	// The list's selected index goes to the page canvas as its azkar, and the
                	// page canvas returns to the list rather than to the menu.
                	pageCanvas.loadAzkar(canvas.getSelectedIndex());
                	pageCanvas.setReturnScreen(canvas);
                	Display.getDisplay(midlet).setCurrent(pageCanvas);
                }
                
                break;
            default:
                break;
        }
        // Every key press repaints the menu, including keys that map to no handled action.
        repaint();
    }

    protected void paint(Graphics g) {
        // The background is drawn first, and at most one button image is drawn over it at the
        // highlighted offset. This makes that button look selected.
        g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        switch (selectedOffset){
            case 234:
            	g.drawImage(button5Image, 0, 234, Graphics.TOP | Graphics.LEFT);
                break;
            case 188:
            	g.drawImage(button4Image, 0, 188, Graphics.TOP | Graphics.LEFT);
                break;
            case 142:
            	g.drawImage(button3Image, 0, 142, Graphics.TOP | Graphics.LEFT);
                break;
            case 96:
            	g.drawImage(button2Image, 0, 96, Graphics.TOP | Graphics.LEFT);
                break;
          case 50:
        	  g.drawImage(button1Image,0,50,Graphics.TOP|Graphics.LEFT);
              break;
        
        }

    }
    
    /**
     * One listener serves this canvas, the tile list, the exit alert and the instructions form, so
     * every command is told apart by identity.
     */
    public void commandAction(Command c, Displayable s) {
		   // The same View command sits on both the menu and the list. The currently shown
		   // displayable decides whether the menu offset or the list selection is used.
		   if (c == viewCommand) {
               if(display.getCurrent() instanceof MainCanvas){
               	switch(selectedOffset){
               		case 50:
               			pageCanvas.loadAzkar(100);
               			pageCanvas.setReturnScreen(this);
               			display.setCurrent(pageCanvas);
               			break;
               		case 96:
               			pageCanvas.loadAzkar(101);
	                		pageCanvas.setReturnScreen(this);
	                        display.setCurrent(pageCanvas);
               			break;
               		case 142:
               			pageCanvas.loadAzkar(102);
               			pageCanvas.setReturnScreen(this);
	                        display.setCurrent(pageCanvas);
               			break;
						case 188:
		                	ImageHolder tiles[] = new ImageHolder[19];
		        			
		        			//Create Tile set
		        			for(int i=0; i < tiles.length; i++){
		        				tiles[i] = new ImageHolder();
		        			}
		        			//Assign Tile images
		        			try {
		        				for(int i=0; i < tiles.length; i++){
		        					tiles[i].setFirstImage(Image.createImage("/E"+i+"_0"+".png"));
		        					tiles[i].setSecondImage(Image.createImage("/E"+i+".png"));
		        			}
		        				// The tiles are built again on every visit, so a new list with a
		        				// fresh selection is shown each time.
		        				ScrollListCanvas listCanvas = new ScrollListCanvas(tiles, 7, 6, null);
		        				listCanvas.addCommand(backCommand);
		        				listCanvas.addCommand(viewCommand);
		        				listCanvas.setCommandListener(this);
		        				display.setCurrent(listCanvas);
		        				// break sits inside both try and catch so that case 188 does not
		        				// run into case 234.
		        				break;
		        				
		        			} catch (Exception e){
		        				e.printStackTrace();
		        			break;
               			}

               		case 234:
               			display.setCurrent(new DoxologyCounterCanvas(midlet,this));
               			break;
               	}
               	repaint();

               }
               else if (display.getCurrent() instanceof ScrollListCanvas){
               	// The list's selected index becomes the azkar number, and the page canvas returns
               	// to the list.
               	ScrollListCanvas canvas =(ScrollListCanvas)display.getCurrent();
               	pageCanvas.loadAzkar(canvas.getSelectedIndex());
               	pageCanvas.setReturnScreen(canvas);
               	Display.getDisplay(midlet).setCurrent(pageCanvas);
               }
               
       
           }
		   else if (c == settingsCommand)
               display.setCurrent(new SettingsForm(midlet, this));
		   else if (c == exitCommand)
	           display.setCurrent(exitAlert);
		   else if (c == yesCommand)
			   midlet.destroyApp(true);
		   else if (c == noCommand)
	           display.setCurrent(this);
		   else if (c == aboutCommand){
	           // Once dismissed, the alert gives the display back to the screen that was current,
	           // which is this menu.
	           display.setCurrent(aboutAlert);
			}
		   else if (c == backCommand)
	           display.setCurrent(this);
		   else if (c == instructionsCommand){
			   // The form is rebuilt before it is shown, so it always reflects the help resource.
			   showHelp();
	           display.setCurrent(instructionsForm);
		   }
		   else if (c == instructionsBackCommand)
	           display.setCurrent(this);
		   
	}

	/**
	 * Rebuilds the instructions form from the help resource, one form item for each line read.
	 */
	private void showHelp() {

	// drops what the previous visit loaded, so each help line shows once
	helpLines.removeAllElements();
	// The form is cleared as well as the vector, because append adds to what the form already
	// holds.
	instructionsForm.deleteAll();
	loadHelpLines("/helpAr");
	for(int i=0;i<helpLines.size();i++)
	{
		// Each line is appended as a string item with a trailing newline, so each one starts on
		// its own line.
		instructionsForm.append(helpLines.elementAt(i)+"\n");
	}

	}

	/**
	 * Reads length-prefixed UTF strings from the named resource into helpLines until the marker
	 * string. A null name returns at once.
	 */
	private void loadHelpLines(String resname) {

		if (resname == null){return;}
	// The resource is looked up relative to this class, and the leading slash in "/helpAr" makes
	// the path absolute.
	helpStream = this.getClass().getResourceAsStream(resname);
	System.out.println(resname);
	helpReader = new DataInputStream(helpStream);
	String lineIn = null;
	try {
	// the resource is a sequence of UTF strings terminated by "EOF"
	while(!(lineIn = helpReader.readUTF()).equals("EOF")){
	// Lines are kept in file order. If the stream ends before the marker, or any other exception
	// occurs, it is printed and the lines already added stay in the vector.
	helpLines.addElement(lineIn);
	}

	}catch (Exception e){e.printStackTrace();}
	finally {
	// The reader is closed even after a read failure, and any error from close is ignored.
	try {helpReader.close();}catch (Exception e){}
	}
	}

}
