/*
 * Starts on MicroEmulator's own device instead of the Nokia profile, expects an alert whose text
 * contains "not compatible" after its start, and checks that its Exit command ends the app.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class RefuseTest {

    @Test
    public void anotherPhoneGetsTheNotCompatibleAlertWhoseExitEndsTheApp() {
        Phone.start(false);
        Alert alert = Phone.waitFor(Alert.class);
        assertTrue(alert.getString(), alert.getString().indexOf("not compatible") > 0);
        Phone.choose("Exit");
        Phone.ended();
    }
}
