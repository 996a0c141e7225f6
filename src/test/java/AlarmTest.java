import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AlarmTest {

    @Test
    public void theMorningAlarmShowsWithinTheMinuteAndBackReturns() {
        Phone.start(true);
        MainMenuCanvas menu = Phone.toMenu();
        SettingsStore.zikrMode = 0;
        SettingsStore.eveningStart = System.currentTimeMillis() + 12 * 60 * 60000;
        long end = System.currentTimeMillis() + 130000;
        while (!(Phone.current() instanceof HelpCanvas)) {
            assertTrue("no alarm", System.currentTimeMillis() < end);
            SettingsStore.morningStart = System.currentTimeMillis(); // the clock is at the morning time
            Phone.sleep(50);
        }
        HelpCanvas alarm = (HelpCanvas) Phone.current();
        assertEquals("the morning picture", 0, alarm.index);
        assertSame(alarm.firstImage, Phone.paint().images.firstElement());
        Phone.choose(Translator.translate("Back"));
        assertSame(menu, Phone.waitFor(MainMenuCanvas.class));
    }
}
