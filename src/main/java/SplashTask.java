/*
 * Timer task that closes the splash by calling SplashCanvas.dismiss when it fires.
 */
import java.util.TimerTask;

final class SplashTask extends TimerTask {
    private final SplashCanvas canvas;

    SplashTask(final SplashCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        SplashCanvas.dismiss(canvas);
    }
}
