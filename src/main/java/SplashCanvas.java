/*
 * Shows a full-screen splash image and leaves it for the main menu after two seconds or at the
 * first key or pointer press, whichever comes first. showNotify schedules a SplashTask on the
 * canvas's own Timer, and every exit path goes through showMainOrAbout, which cancels that timer.
 * On the first run it shows an info alert first, which stays until dismissed and then leads to the
 * main menu.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {
    private AzkarMidlet midlet;
    private Image splashImage;
    private Timer timer;
    private MainMenuCanvas startScreen;

    public SplashCanvas(final AzkarMidlet midlet, MainMenuCanvas startScreen) {
        super();
        setFullScreenMode(true);
        this.midlet = midlet;
        this.startScreen = startScreen;
        this.timer = new Timer();
        try {
            // The image is loaded once from resource /S.png; on IOException it stays null.
            this.splashImage = Image.createImage("/S.png");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    protected final void paint(final Graphics g) {
        g.drawImage(splashImage, 0, 0, Graphics.LEFT | Graphics.TOP);
    }

    private final void showMainOrAbout() {
        // Cancelling drops the pending SplashTask, so a key press within the first two seconds
        // stops the timer from switching screens again.
        timer.cancel();
    
        if (SettingsStore.firstRun) {
            Alert alrt = new Alert(
                    "\u0646\u0628\u0630\u0647 \u0639\u0646 \u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062c",
                    "\u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0647\u0630\u0627 \u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062c\n \u062a\u0640\u0640\u0645\u062a \u0645\u0631\u0627\u062c\u0639\u062a\u0647\u0627\n \u0628\u0648\u0627\u0633\u0637\u0640\u0640\u0647  \u0627\u0644\u0623\u0632\u0647\u0640\u0640\u0640\u0640\u0640\u0631\n  \u0627\u0644\u0634\u0631\u064a\u0640\u0641 \u0648\u0644\u0627 \u064a\u0640\u0648\u062c\u062f\n \u0628\u0640\u0647\u0627 \u0645\u0627 \u064a\u062a\u0639\u0640\u0640\u0640\u0640\u0640\u0640\u0627\u0631\u0636\n \u0645\u0639 \u0627\u0644\u0639\u0640\u0642\u0640\u064a\u062f\u0629 \u0627\u0644\u0625\u0633\u0644\u0627\u0645\u064a\u0629\n \u062d\u0642\u0648\u0642 \u0627\u0644\u0637\u0628\u0639 \u0645\u062d\u0641\u0648\u0638\u0629\n \u0644\u062f\u0649 \u0634\u0631\u0643\u0629 \u0627\u0644\u0645\u062b\u0627\u0644\n 2003-2006",
                    null,
                    AlertType.INFO);
            alrt.setTimeout(Alert.FOREVER);
            // Passing startScreen as the next displayable shows the menu once the FOREVER alert is
            // dismissed.
            midlet.display.setCurrent(alrt, startScreen);
        } else {
            midlet.display.setCurrent(startScreen);
        }
    }

    /**
     * Lets SplashTask reach the private showMainOrAbout.
     */
    static void dismiss(SplashCanvas canvas) {
        canvas.showMainOrAbout();
    }

    protected final void keyPressed(int keyCode) {
        showMainOrAbout();
    }

    protected final void showNotify() {
        // Runs each time the canvas becomes visible; the 2000 ms delay is how long the splash
        // stays up.
        timer.schedule(new SplashTask(this), 2000);
    }

    protected final void pointerPressed(int x, int y) {
        showMainOrAbout();
    }
}
