/*
 * Checks that Exit first asks for confirmation, and that leaving registers a wake-up with
 * PhonePushRegistry only when the mode is 0. With the default mode, leaving must register nothing.
 * assertWakeUp then restarts the app, sets the morning and evening times relative to now, and
 * leaves. It then reads the alarm time that the app passed to registerAlarm.
 */
import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import javax.microedition.lcdui.Alert;

import org.junit.Assume;
import org.junit.Test;

public class ExitTest {
    static final long MINUTE = 60000, DAY = 24 * 60 * MINUTE;

    @Test
    public void exitAsksFirstThenRegistersTheNextAzkarTimeWhileTheAlertIsActive() {
        Calendar now = Calendar.getInstance();
        int minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // The test is skipped near midnight, because the offsets of up to four minutes must not
        // cross into another day.
        Assume.assumeTrue("the times below stay within today", minuteOfDay > 10 && minuteOfDay < 24 * 60 - 10);
        Phone.start(true);
        Phone.toMenu();
        Phone.choose(Translator.translate("Exit"));
        Phone.waitFor(Alert.class);
        Phone.choose(Translator.translate("No"));
        Phone.waitFor(MainMenuCanvas.class);
        Phone.leave();
        assertEquals("alert not active: no wake-up", null, PhonePushRegistry.alarmMidlet);

        // before the morning time, between the two times, after the evening time
        assertWakeUp(2 * MINUTE, 4 * MINUTE, 2 * MINUTE);
        assertWakeUp(-2 * MINUTE, 2 * MINUTE, 2 * MINUTE);
        // Both times are already past, so the next one is tomorrow's morning: -4 minutes plus one
        // day, which is DAY - 4*MINUTE.
        assertWakeUp(-4 * MINUTE, -2 * MINUTE, DAY - 4 * MINUTE);
    }

    /** Times relative to now: the morning, the evening, and the alarm expected. */
    static void assertWakeUp(long morning, long evening, long next) {
        Phone.restart();
        Phone.toMenu();
        long now = System.currentTimeMillis();
        SettingsStore.zikrMode = 0;
        SettingsStore.morningStart = now + morning;
        SettingsStore.eveningStart = now + evening;
        Phone.leave();
        assertEquals("AzkarMidlet", PhonePushRegistry.alarmMidlet);
        // The wake-up is 70000 ms before the next time. For example, a morning time 2 minutes
        // ahead gives now + 120000 - 70000 = now + 50000.
        assertEquals(now + next - 70000, PhonePushRegistry.alarmTime);
    }
}
