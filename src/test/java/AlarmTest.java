/*
 * Runs the app, pauses and resumes it, then waits for the morning alarm screen to appear on its
 * own. The thread check ensures the resume starts no new thread named "Timer…", and the user's
 * menu must still be current afterwards. Evening is set twelve hours ahead and morning is set to
 * now, so only the morning time can fire. The alarm must show picture 0 and paint its first image,
 * and Back must return to the same menu instance.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class AlarmTest {

    @Test
    public void theMorningAlarmShowsWithinTheMinuteAndBackReturns() throws Exception {
        Phone.start(true);
        MainMenuCanvas menu = Phone.toMenu();
        // a pause and a resume (a call, say) keep the one alarm timer
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        MIDletAccess access = MIDletBridge.getMIDletAccess(Phone.midlet);
        access.pauseApp();
        access.startApp();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            assertTrue(t.getName(), before.contains(t) || !t.getName().startsWith("Timer"));
        }
        Phone.settle();
        assertSame("the screen the user left", menu, Phone.current());
        SettingsStore.zikrMode = 0;
        SettingsStore.eveningStart = System.currentTimeMillis() + 12 * 60 * 60000;
        // The limit is 130000 ms, a little over two minutes of 50 ms polls, so at least one full
        // minute boundary passes while the alarm is checked.
        Phone.until("the alarm", 130000, () -> {
            // This is reset on every poll, so the morning time always equals the current clock
            // whenever the app's timer looks at it.
            SettingsStore.morningStart = System.currentTimeMillis(); // the clock is at the morning time
            return Phone.current() instanceof HelpCanvas;
        });
        HelpCanvas alarm = (HelpCanvas) Phone.current();
        assertEquals("the morning picture", 0, alarm.index);
        assertSame(alarm.firstImage, Phone.paint().images.firstElement());
        Phone.choose(Translator.translate("Back"));
        assertSame(menu, Phone.waitFor(MainMenuCanvas.class));
    }
}
