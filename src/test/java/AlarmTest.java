import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class AlarmTest {

    @Test
    public void theMorningAlarmShowsWithinTheMinuteAndBackReturns() {
        Phone.start(true);
        MainMenuCanvas menu = Phone.toMenu();
        SettingsStore.zikrMode = 0;
        SettingsStore.eveningStart = System.currentTimeMillis() + 12 * 60 * 60000;
        Phone.until("the alarm", 130000, () -> {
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
