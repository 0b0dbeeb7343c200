/*
 * Base for the game's screens: each screen keeps a rectangle, the soft-key Page it shows on
 * opening and the state to hand back to when it closes. refresh opens the screen and shows its
 * Page on the shared canvas. update takes a closing screen through two frames before setting
 * GameState.state, and paint clears the rectangle for subclasses to draw on.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The screens' base class. state: 1 open and taking keys, 3 closing, 4 closed (the next step
 * hands the game over), -1 done.
 */
public class BaseScreen {
    /**
     * Shared by every screen; refresh dereferences it, so it must be set before any screen is
     * refreshed.
     */
    public static ScreenCanvas display;
    protected int state;
    protected Page openPage;
    private int backState;
    private int x;
    private int y;
    private int width;
    private int height;

    public BaseScreen(int x, int y, int width, int height, Page openPage, byte mode, int backState) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.openPage = openPage;
        this.backState = backState;
    }

    public void refresh() {
        this.state = 1;
        display.showPage(this.openPage);
    }

    public void changeState(byte state) {
        this.state = state;
    }

    /**
     * The per-frame step.
     */
    public void update() {
        // Closing takes two frames: changeState(3) on frame n gives 4 on frame n+1, and the
        // hand-over on frame n+2.
        if (this.state == 3) {
            this.state = 4;
        } else if (this.state == 4) {
            // Once this differs from GameState.currentState, ScreenCanvas.run leaves its loop.
            GameState.state = this.backState;
            this.state = -1;
        }
    }

    public void handleKey(int key) {
    }

    public void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(this.x, this.y, this.width, this.height);
        // White is left as the current colour for whatever a subclass draws next.
        g.setColor(0xFFFFFF);
    }
}
