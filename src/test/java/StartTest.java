/*
 * Follows a first run from the splash through the info alert to the menu. It checks the defaults
 * written into the empty record store: count 33, mode 1, and times 9:00 and 22:00. After the app
 * is left and restarted, the splash must lead straight to the menu with no alert in between.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class StartTest {

    @Test
    public void firstRunShowsSplashThenInfoThenMenuAndLaterRunsGoStraightToTheMenu() {
        Phone.start(true);
        long shown = System.currentTimeMillis();
        Phone.waitFor(SplashCanvas.class);
        // the empty record store got the defaults
        assertTrue(SettingsStore.firstRun);
        assertEquals(33, SettingsStore.zikrCount);
        assertEquals(1, SettingsStore.zikrMode);
        assertEquals("9:0 22:0", clock(SettingsStore.morningStart) + " " + clock(SettingsStore.eveningStart));
        Alert info = Phone.waitFor(Alert.class, 5000);
        // The check uses 1500 ms to allow some timing slack below the 2 s the splash stays.
        assertTrue("the splash stays 2 s", System.currentTimeMillis() - shown >= 1500);
        assertEquals(Alert.FOREVER, info.getTimeout());
        Phone.choose(null);
        Phone.waitFor(MainMenuCanvas.class);

        Phone.leave();
        // Restarting inside this JVM keeps the static fields, so firstRun is cleared by hand.
        SettingsStore.firstRun = false; // a phone starts each run with fresh classes
        Phone.restart();
        Phone.waitFor(SplashCanvas.class).keyPressed(Phone.FIRE);
        // Only 1000 ms is allowed, because no info alert should come between the splash and the
        // menu.
        Phone.waitFor(MainMenuCanvas.class, 1000);
        assertFalse(SettingsStore.firstRun);
    }

    /**
     * The hour and minute are not padded, so 9:00 reads as "9:0".
     */
    static String clock(long time) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(time));
        return c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
    }
}
