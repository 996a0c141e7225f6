import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * 
 * represent Handler for all alarm 
 *      
 *
 */
public final class AlarmTask extends TimerTask {
	AzkarMidlet midlet;
	// player volume level
	public int volume = 100;
	
	VolumeControl volumeControl;
	
	 //Audio player used to play sound file
	
	static Player player;

	public AlarmTask(AzkarMidlet midlet) {
		super();
		this.midlet = midlet;
	}

	// shows an alarm when the current hour and minute match an alarm time
	public final void run() {
			
		    // alarms are only checked when the mode is 0
			if(SettingsStore.zikrMode==0 )
			{
				System.out.println("Check");
				 // current time, moved to 1 January 1970
				Calendar now = Calendar.getInstance();
				now.setTime(new Date());
				now.set(Calendar.DATE, 1);
				now.set(Calendar.MONTH, 0);
				now.set(Calendar.YEAR, 1970);
			    //HERE SettingsStore.morningStart is the first alarm time
				Calendar c=Calendar.getInstance();
				c.setTime(new Date(SettingsStore.morningStart));
				  // Only hour and minute are compared, so every run that falls inside the matching
				  // minute shows the alarm again.
				  if( now.get(Calendar.MINUTE)==c.get(Calendar.MINUTE))
					  if( now.get(Calendar.HOUR_OF_DAY)==c.get(Calendar.HOUR_OF_DAY))
					  {
						  
						  System.out.println("C1");
						  showFirstAlarm();
					  }
				 //HERE SettingsStore.eveningStart is the second alarm time
				 c=Calendar.getInstance();
					c.setTime(new Date(SettingsStore.eveningStart));
				 // Checked independently of the first alarm; if both times share a minute, the
				 // second screen replaces the first.
				 if( now.get(Calendar.MINUTE)==c.get(Calendar.MINUTE))
					  if( now.get(Calendar.HOUR_OF_DAY)==c.get(Calendar.HOUR_OF_DAY))
					  {
							 
							  System.out.println("C2");
							  showSecondAlarm();
						  }
				  
				   }
	}


	  //play sound and show second alarm

	private void showSecondAlarm() {
		
	
		playSound("alarm.amr", "audio/amr");
	
	Display.getDisplay(midlet).setCurrent(new HelpCanvas(1, midlet, Display.getDisplay(midlet).getCurrent()));
	
	}

	// play sound and show first alarm
	private void showFirstAlarm() {
		playSound("alarm.amr", "audio/amr");
		Display.getDisplay(midlet).setCurrent(new HelpCanvas(0, midlet, Display.getDisplay(midlet).getCurrent()));
		}
	private void playSound(String fileName, String contentType) {
		if (fileName == null) {
			return;
		}
		try {
			InputStream is = getClass().getResourceAsStream(fileName);
			// closes the earlier alarm's player, if one is left
			stopSound();
			//create a player for the resource with the given content type
			player = Manager.createPlayer(is, contentType);
			//realize player
			player.realize();
			//start player
			player.start();	
		
			volumeControl = (VolumeControl) player.getControl("VolumeControl");
			// Set after start, so playback may briefly begin at the device's default level.
			volumeControl.setLevel(volume);
			
		} catch (Exception e) {
			e.printStackTrace();
			// The screen is still shown after a playback failure, because the exception is caught
			// here.
			stopSound();
		}
	}
	/**
	 * Static so the single shared player can be stopped without an AlarmTask; it does nothing when
	 * no player exists.
	 */
	public static void stopSound() {
		if (player != null) {
			player.close();
			player = null;
		}
	}

}
