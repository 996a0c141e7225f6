/*
 * Edits settings through SettingsForm and checks that each change is saved at once and reloaded
 * after a restart. After leaving, the static SettingsStore fields are overwritten, so the values
 * seen after the restart can only come from the record store. The test then turns the alert off
 * and checks that the counter's target follows the stored count.
 */
import static org.junit.Assert.assertEquals;

import java.util.Date;

import javax.microedition.lcdui.ChoiceGroup;

import org.junit.Test;

public class SettingsTest {

    static void change(SettingsForm form, ChoiceGroup choice, int index) {
        // MIDP does not notify the item listener when a selection is changed from code, so
        // itemStateChanged is called by hand.
        choice.setSelectedIndex(index, true);
        form.itemStateChanged(choice);
    }

    static SettingsForm open() {
        Phone.choose(Translator.translate("Setting"));
        return Phone.waitFor(SettingsForm.class);
    }

    @Test
    public void changesAreSavedAtOnceAndKeptAfterARestart() {
        Phone.start(true);
        Phone.toMenu();
        SettingsForm form = open();
        // With the alert off, only the two choice groups are present. Choosing index 0 of
        // alertChoice adds the two time fields, making four items.
        assertEquals("the alert is off: no time fields", 2, form.size());
        assertEquals(0, form.countChoice.getSelectedIndex());
        change(form, form.countChoice, 1);
        change(form, form.alertChoice, 0);
        assertEquals(4, form.size());
        assertEquals(SettingsStore.morningStart, form.morningField.getDate().getTime());
        assertEquals(SettingsStore.eveningStart, form.eveningField.getDate().getTime());
        // Morning is moved 30 minutes later, so that saving a date field edit can be checked after
        // the restart.
        long morning = SettingsStore.morningStart + 30 * 60000;
        form.morningField.setDate(new Date(morning));
        form.itemStateChanged(form.morningField);
        Phone.choose(Translator.translate("Back"));
        Phone.waitFor(MainMenuCanvas.class);

        Phone.leave();
        // Evening is read before it is cleared below; this is the value the restart must bring
        // back.
        long evening = SettingsStore.eveningStart;
        SettingsStore.zikrCount = 33; // what comes back must come from the record store
        SettingsStore.zikrMode = 1;
        SettingsStore.morningStart = 0;
        SettingsStore.eveningStart = 0;
        Phone.restart();
        MainMenuCanvas menu = Phone.toMenu();
        form = open();
        assertEquals(1, form.countChoice.getSelectedIndex());
        assertEquals(0, form.alertChoice.getSelectedIndex());
        assertEquals(4, form.size());
        assertEquals(morning, form.morningField.getDate().getTime());
        assertEquals(evening, form.eveningField.getDate().getTime());
        change(form, form.alertChoice, 1);
        assertEquals(2, form.size());
        assertEquals(1, SettingsStore.zikrMode);
        Phone.choose(Translator.translate("Back"));
        Phone.waitFor(MainMenuCanvas.class);

        // the counter's target is the stored count
        menu.keyPressed(Phone.UP);
        menu.keyPressed(Phone.FIRE);
        Phone.waitFor(CounterCanvas.class);
        // With count choice index 1, the target is 99. After 99 taps the screen shows "[99]", and
        // the 100th tap starts the next phrase at "[0]".
        for (int i = 0; i < 99; i++) {
            Phone.choose("عداد");
        }
        assertEquals("[99]", Phone.shown());
        Phone.choose("عداد");
        assertEquals("[0]", Phone.shown());
    }
}
