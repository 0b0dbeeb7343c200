/*
 * Launches the MIDlet in MicroEmulator with no window, then takes the canvas from
 * BaseScreen.display. Helpers paint the canvas into an off-screen image and read its pixels:
 * frames counts the colours of four chevron frames, and leftSoftKeyShown looks for drawing in the
 * bottom-left corner. press sends a raw key code and waits briefly for a state change. The tests
 * cover the opening view, locked challenges, stopping at both ends, starting a challenge and going
 * back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.Test;

/**
 * Starts the MIDlet in the emulator with no window and drives it through its canvas.
 */
public class ChallengeScreenTest {
    private ScreenCanvas canvas;

    @Before
    public void start() {
        org.microemu.app.Headless.main(new String[]{"--appclassloader", "system", "ChallengeMidlet"});
        // startApp stores the canvas here before starting the screen.
        this.canvas = BaseScreen.display;
    }

    private int[] draw() {
        Image image = Image.createImage(GameState.screenWidth, GameState.screenHeight);
        // paint is protected, but this test shares the default package, so it can call it.
        this.canvas.paint(image.getGraphics());
        int[] rgb = new int[GameState.screenWidth * GameState.screenHeight];
        image.getRGB(rgb, 0, GameState.screenWidth, 0, 0, GameState.screenWidth, GameState.screenHeight);
        return rgb;
    }

    /**
     * How many pixels of each of the chevron sheet's frames 1 to 4 the screen shows.
     */
    private String frames() {
        int[] rgb = this.draw();
        // The sheet is read as five equal frames side by side; frames 1 to 4 are each sampled at
        // their top-left pixel, e.g. width 100 gives frameWidth 20 and frame 2 sampled at x 40.
        int frameWidth = GameState.chevronSheet.getWidth() / 5;
        String counts = "";
        for (int frame = 1; frame < 5; frame++) {
            int[] colour = new int[1];
            GameState.chevronSheet.getRGB(colour, 0, 1, frame * frameWidth, 0, 1, 1);
            int count = 0;
            for (int i = 0; i < rgb.length; i++) {
                if (rgb[i] == colour[0]) {
                    count++;
                }
            }
            // Counts are space-joined with a trailing space, which the expected strings keep.
            counts += count + " ";
        }
        return counts;
    }

    private boolean leftSoftKeyShown() {
        int[] rgb = this.draw();
        // Scans the bottom lineHeight rows of the left half against rgb[0], taken as the
        // background colour; any other pixel counts as a drawn label.
        for (int y = GameState.screenHeight - GameState.font.lineHeight; y < GameState.screenHeight; y++) {
            for (int x = 0; x < GameState.centerX; x++) {
                if (rgb[y * GameState.screenWidth + x] != rgb[0]) {
                    return true;
                }
            }
        }
        return false;
    }

    private void press(int keyCode) throws InterruptedException {
        this.canvas.keyPressed(keyCode);
        // keyPressed runs on the test thread; the wait, at most 10 times 50 ms, ends early once
        // the state changes.
        for (int i = 0; i < 10 && GameState.state == GameState.currentState; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void opensOnTheFirstChallengeWithItsChevronFrame() {
        assertEquals(GameState.currentState, GameState.state);
        assertEquals("144 0 0 0 ", this.frames());
        assertTrue(this.leftSoftKeyShown());
    }

    @Test
    public void lockedChallengeIsDrawnWithoutLockAndSelect() throws InterruptedException {
        // With one challenge open, -4 reaches a locked one: no frame colour shows and the left
        // label goes; -3 brings both back.
        this.press(-4);
        assertEquals("0 0 0 0 ", this.frames());
        assertFalse(this.leftSoftKeyShown());
        this.press(-3);
        assertEquals("144 0 0 0 ", this.frames());
        assertTrue(this.leftSoftKeyShown());
    }

    @Test
    public void browsingStopsAtBothEnds() throws InterruptedException {
        // Opening all four lets browsing reach the last; five presses over four entries show the
        // selection holds at the end.
        GameState.unlocked = 4;
        this.press(-3);
        assertEquals("144 0 0 0 ", this.frames());
        for (int i = 0; i < 5; i++) {
            this.press(-4);
        }
        assertEquals("0 0 0 144 ", this.frames());
        this.press(-3);
        assertEquals("0 0 144 0 ", this.frames());
    }

    @Test
    public void selectStartsAnOpenChallenge() throws InterruptedException {
        this.press(-5);
        // Selecting moves to state 49 and pushes the list's state at stack[1].
        assertEquals(49, GameState.state);
        assertEquals(0, GameState.selectedLevel);
        assertEquals(2, GameState.screenMode);
        assertEquals(1, GameState.stackTop);
        assertEquals(GameState.currentState, GameState.stack[1]);
    }

    @Test
    public void lockedChallengeCannotStart() throws InterruptedException {
        this.press(-4);
        this.press(-6);
        assertEquals(GameState.currentState, GameState.state);
        assertEquals(0, GameState.stackTop);
    }

    @Test
    public void backHandsOverToThePoppedState() throws InterruptedException {
        // Back sets the state to stack[0] and leaves stackTop at -1.
        this.press(-7);
        assertEquals(GameState.stack[0], GameState.state);
        assertEquals(-1, GameState.stackTop);
    }
}
