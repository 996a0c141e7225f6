import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Assert;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Runs AzkarMidlet on MicroEmulator in this JVM (one start per JVM) and acts as its user: keys go
 * to the current screen, commands are chosen by their label as the soft keys offer them.
 */
final class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, RIGHT_SOFT = -7;

    static AzkarMidlet midlet;

    /** Starts the app on the Nokia profile, or on MicroEmulator's own device. */
    static AzkarMidlet start(boolean nokia) {
        String impl = System.getProperty("pushRegistry");
        Headless.main(nokia
                ? new String[] {"--device", System.getProperty("device"), "--impl", impl, "--appclassloader", "system", "AzkarMidlet"}
                : new String[] {"--impl", impl, "--appclassloader", "system", "AzkarMidlet"});
        return started();
    }

    /** Starts the app again, as the user does after leaving it; the record store stays. */
    static AzkarMidlet restart() {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        return started();
    }

    private static AzkarMidlet started() {
        final AzkarMidlet previous = midlet;
        until("the app to start", 20000, () -> MIDletBridge.getCurrentMIDlet() instanceof AzkarMidlet
                && MIDletBridge.getCurrentMIDlet() != previous && current() != null);
        return midlet;
    }

    /** Polls until done holds, failing after millis. */
    static void until(String what, long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            Assert.assertTrue("waited for " + what + ", showing " + current(), System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static Displayable current() {
        Object m = MIDletBridge.getCurrentMIDlet();
        if (m instanceof AzkarMidlet) {
            midlet = (AzkarMidlet) m;
        }
        return midlet == null ? null : Display.getDisplay(midlet).getCurrent();
    }

    /** Leaves the splash (by a key) and the first-run info alert for the main menu. */
    static MainMenuCanvas toMenu() {
        waitFor(SplashCanvas.class).keyPressed(FIRE);
        until("the menu", 10000, () -> {
            if (current() instanceof Alert) {
                choose(null);
            }
            return current() instanceof MainMenuCanvas;
        });
        return (MainMenuCanvas) current();
    }

    /** Exit, then Yes: waits until the app has ended. */
    static void leave() {
        choose(Translator.translate("Exit"));
        waitFor(Alert.class);
        choose(Translator.translate("Yes"));
        ended();
    }

    static void ended() {
        until("the app to end", 10000, () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }

    /** Waits for a screen of the given type to show. */
    static <T> T waitFor(Class<T> type, long millis) {
        until(type.getName(), millis, () -> type.isInstance(current()));
        settle();
        return type.cast(current());
    }

    /** Waits until the display has done what is queued: screen changes, then repaints. */
    static void settle() {
        AtomicBoolean done = new AtomicBoolean();
        Display.getDisplay(midlet).callSerially(() -> done.set(true));
        until("the display", 10000, done::get);
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().serviceRepaints();
    }

    static <T> T waitFor(Class<T> type) {
        return waitFor(type, 10000);
    }

    /** Chooses the current screen's command with this label (null: its first command). */
    static void choose(String label) {
        DisplayAccess access = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        Displayable d = access.getCurrent();
        Vector commands = access.getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command c = ((CommandUI) commands.elementAt(i)).getCommand();
            if (label == null || label.equals(c.getLabel())) {
                access.commandAction(c, d);
                if (MIDletBridge.getCurrentMIDlet() == midlet) { // an ended app's display does nothing more
                    settle();
                }
                return;
            }
        }
        Assert.fail("no command " + label + " on " + d);
    }

    /** What the current screen draws, as the host paints it. */
    static Screen paint() {
        Screen screen = new Screen();
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().paint(screen);
        return screen;
    }

    /** The strings the current screen draws. */
    static String shown() {
        return paint().strings.toString();
    }

    /** A Graphics that keeps what a screen draws: its strings, its images and their y. */
    static final class Screen extends Graphics {
        final Vector strings = new Vector();
        final Vector images = new Vector();
        final Vector imageYs = new Vector();

        public void drawString(String s, int x, int y, int anchor) {
            strings.addElement(s);
        }

        public void drawImage(Image image, int x, int y, int anchor) {
            images.addElement(image);
            imageYs.addElement(new Integer(y));
        }

        public void setColor(int rgb) {
        }

        public void setFont(Font font) {
        }

        public void fillRect(int x, int y, int width, int height) {
        }
    }
}
