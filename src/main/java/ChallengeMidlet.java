/*
 * Starts the program: builds the canvas, loads the shared state, marks the challenge list as both
 * target and running state, and opens a challenge screen whose back state is 0. A failed resource
 * load ends startup with a MIDletStateChangeException.
 */
import java.io.IOException;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class ChallengeMidlet extends MIDlet {
    protected void startApp() throws MIDletStateChangeException {
        ScreenCanvas canvas = new ScreenCanvas(this);
        try {
            GameState.init(canvas.getWidth(), canvas.getHeight());
        } catch (IOException e) {
            throw new MIDletStateChangeException(e.toString());
        }
        // 48 is the challenge list's state; stack[0], the state before it, is 0.
        GameState.state = 48;
        GameState.currentState = 48;
        // Must come before start, because start calls refresh, which uses display.
        BaseScreen.display = canvas;
        canvas.start(new ChallengeScreen(0, 0, GameState.screenWidth, GameState.screenHeight, new Page("Select", "Back"), (byte) 0, 0));
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
