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

//To count doxologies

public final class DoxologyCounterCanvas extends Canvas implements
		CommandListener {

	// To return back to the previous screen 

	Displayable returnScreen;

	// The main Application Midlet 

	AzkarMidlet midlet;

	// flag to play pending sounds

	boolean playPending = true;

	// Index of the current doxology image

	int imageIndex = 0;

	// To back to the previous screen 
	//To count the current doxology
	Command backCommand;
	Command countCommand;

	private Image firstImage;
	private Image secondImage;
	private Image thirdImage;

	// Current Count 
	private int count;

	// Max count
	private int maxCount = SettingsStore.zikrCount;
	
	// To play thee audios
	public int volume = 100; // 0-->100
	VolumeControl volumeControl;
	Player player;

	//Constructor 
	public DoxologyCounterCanvas(AzkarMidlet midlet,
			Displayable returnScreen) {

		super.setTitle(Translator.translate("doxology"));
		this.returnScreen = returnScreen;

		this.midlet = midlet;

		backCommand = new Command("رجوع", Command.BACK, 0);
		countCommand = new Command("عداد", Command.OK, 0);

		super.addCommand(backCommand);
		super.addCommand(countCommand);
		super.setCommandListener(this);

		loadImages();

	}

	private void loadImages() {
		// Load Images into memory 

		try {

			firstImage = Image.createImage("/t1.PNG");
			secondImage = Image.createImage("/t2.PNG");
			thirdImage = Image.createImage("/t3.PNG");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected final void keyPressed(int keyCode) {

	}

	protected final void paint(final Graphics g) {
		switch (imageIndex) {
		case 0:
			g.drawImage(firstImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			if (playPending) {
				playAudio("T1.amr", "audio/amr");
				count = 0;
				playPending = !playPending;
			}
			break;
		case 1:
			g.drawImage(secondImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			if (playPending) {
				playAudio("T2.amr", "audio/amr");
				count = 0;
				playPending = !playPending;
			}
			break;
		case 2:
			g.drawImage(thirdImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			if (playPending) {
				playAudio("T4.amr", "audio/amr");
				count = 0;
				playPending = !playPending;
			}
			break;

		}

		g.drawString("" + count, 110, 210, Graphics.TOP | Graphics.LEFT);

	}

	// To play audio
	private void playAudio(String audioFile, String audioType) {
		if (audioFile == null)
			return;
		try {
			// closes the previous image's player first
			stopPlayer();
			player = Manager.createPlayer(getClass().getResourceAsStream(
					audioFile), audioType);
			player.realize();
			player.start();
			volumeControl = (VolumeControl) player.getControl("VolumeControl");
			volumeControl.setLevel(volume);

		} catch (Exception e) {
			e.printStackTrace();
			stopPlayer();

		}
	}

	//To stop the player if it is still running and clear its resoureces
	private void stopPlayer() {
		if (player != null) {
			player.close();
			player = null;
		}

	}

	public final void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			stopPlayer();
			Display.getDisplay(midlet).setCurrent(returnScreen);
		} else if (c == countCommand) {

			if (count < maxCount) {
				++count;
			} else {
				//move to the next doxology and play its sound
				playPending = !playPending;

				if (imageIndex < 2) {
					++imageIndex;
				} else {
					imageIndex = 0;
				}

			}
			repaint();

		}
	}

}
