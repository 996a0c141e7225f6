/*
 * Runs the application lifecycle: the constructor loads the stored settings and builds the menu
 * and splash screens, and startApp checks the device platform string, then either starts a
 * repeating AlarmTask and shows the splash or shows an incompatibility alert. On destroy, when
 * zikrMode is 0, the next morning or evening time is computed from the stored SettingsStore times
 * and registered with PushRegistry so the device can launch the MIDlet again, and then the MIDlet
 * exits. The time helpers share no state; each one rebuilds today's calendar from the current
 * clock.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class AzkarMidlet extends MIDlet implements CommandListener {

    /**
     * Set in the constructor; SplashCanvas also uses it to switch screens.
     */
    Display display;
    public SettingsStore store;
    public Command exitCommand;
    private MainMenuCanvas startScreen;
    SplashCanvas splashCanvas;
    /**
     * Holds the last pattern startApp tried; after a match it is the pattern that matched.
     */
    public String platform = "";
    /**
     * The alarm check's timer, made at the first start; a resume after pauseApp keeps it.
     */
    private Timer timer;

    public AzkarMidlet() {
        store = new SettingsStore(this);
        // Settings are loaded before any screen is built; if building the menu throws, startScreen
        // stays null and the splash is still created with that null.
        this.store.loadStore();
        try {
            this.display = Display.getDisplay(this);
            this.startScreen = new MainMenuCanvas(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        splashCanvas = new SplashCanvas(this, this.startScreen);
    }

    protected void startApp() {
        // i = 0 ---> check for Nokia N73
        // i = 1 ---> check for any Nokia device
        // i = 2 ---> check for Nokia N71
        boolean flag = false;
        // The flag stops the outer loop at the first match. Each pattern is tried at every offset
        // of the platform property, ignoring case, so a value containing "n73" anywhere matches on
        // the first pass.
        for (int i = 0; i < 3 && !flag; i ++) {
            switch (i) {
            case 0: {
                platform = "N73";
                break;
            }
            case 1: {
                platform = "nokia";
                break;
            }
            case 2: {
                platform = "N71";
                break;
            }
            }
            for (int j=0; j < System.getProperty("microedition.platform").length(); j++) {
                if (System.getProperty("microedition.platform").regionMatches(true,j, platform, 0, platform.length())) {
                    try {
                        // Only the first start schedules the check and shows the splash; a resume
                        // keeps the running timer and the screen the user left.
                        if (timer == null) {
                            timer = new Timer();
                            // Runs AlarmTask at once and then every 60,000 ms (one minute) on its
                            // own timer thread, before the splash is shown.
                            timer.schedule(new AlarmTask(this),0,60000);
                            this.display.setCurrent(this.splashCanvas);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    flag = true;
                    break;
                }
                // The alert appears only after the last pattern has failed at the last offset; an
                // empty platform property never enters the inner loop, so neither the splash nor
                // the alert is shown.
                if (i == 2 && j == System.getProperty("microedition.platform").length()-1) {
                    Alert invalid = new Alert("Azkar", "Sorry! This version is not compatible with your phone!" +
                            "Try to get the correct version. \n www.vendor.example", null, AlertType.ERROR);
                    this.exitCommand = new Command("Exit", Command.BACK, 1);
                    invalid.addCommand(exitCommand);
                    invalid.setCommandListener(this);
                    Display.getDisplay(this).setCurrent(invalid);
                }
            }
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        this.scheduleAlarmAndExit();
    }

    private void scheduleAlarmAndExit() {
        //here I will make the Midlet self wakeUP
        //at the desired alarm time,
        //or it will release the system resources
        if (SettingsStore.zikrMode == 0)  {
            long time = this.nextAlarmTime();
            //midletClass is a string that denotes the class name of the current Midlet
            //That is as requested by the PushRegistry method registerAlarm().
            String midletClass = this.getClass().getName();
            //now, we can start the registeration of the Alarm:
            try {
                // Registers the wake-up 70,000 ms before the alarm time, so a 09:00:00 alarm is
                // registered for 08:58:50. The finally block makes the MIDlet exit even when
                // registration throws.
                PushRegistry.registerAlarm(midletClass, time - 70000);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // and, at last, release our resources!
                notifyDestroyed();
            }
        } else {
            notifyDestroyed();
        }
    }

    private long nextAlarmTime()
    {
        Calendar now = now();
        Calendar morningAlarmTime = this.morningTime();
        Calendar eveningAlarmTime = this.eveningTime();
        //alarm time: either before the Morning, or between the 2 times (Morning and Evening),
        //or after the Evening Alarm.
        if (now.getTime().getTime() < morningAlarmTime.getTime().getTime()) {
            return morningAlarmTime.getTime().getTime();
        }
        else if (now.getTime().getTime() < eveningAlarmTime.getTime().getTime()) {
            return eveningAlarmTime.getTime().getTime();
        }
        //after the evening alarm!  then, the next alarm time will be morning in the following day
        else {
            return morningAlarmTime.getTime().getTime() + 24 * 60 * 60 * 1000; //next day same hour.
        }
    }

    private Calendar eveningTime() {
        // Keeps the time of day from the stored eveningStart and replaces its date with today's,
        // giving tonight's alarm as a Calendar.
        Calendar tonight = Calendar.getInstance();
        tonight.setTime(new Date(SettingsStore.eveningStart));
        Calendar today = now();
        tonight.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        tonight.set(Calendar.MONTH, today.get(Calendar.MONTH));
        tonight.set(Calendar.YEAR, today.get(Calendar.YEAR));
        return tonight;
    }

    private static Calendar now() {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        return today;
    }

    private Calendar morningTime()
    {
        // Same as eveningTime, but built from morningStart.
        Calendar thismorning = Calendar.getInstance();
        thismorning.setTime(new Date(SettingsStore.morningStart));
        Calendar today = now();
        thismorning.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        thismorning.set(Calendar.MONTH, today.get(Calendar.MONTH));
        thismorning.set(Calendar.YEAR, today.get(Calendar.YEAR));
        return thismorning;
    }
   
    public void commandAction(Command c, Displayable d) {
        // Only the exit command of the incompatibility alert is handled; other commands are
        // ignored.
        if (c == exitCommand) {
            notifyDestroyed();
            this.destroyApp(true);
        }
    }
}
