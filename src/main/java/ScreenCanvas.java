/*
 * Hosts one BaseScreen: start refreshes it, shows the canvas and starts a thread that updates and
 * repaints it about every 80 ms until GameState.state leaves currentState, then ends the MIDlet.
 * Raw key codes become the small key numbers screens take. paint draws the screen first, then the
 * labels of the Page that showPage last set in the bottom corners.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * Shows the current screen, hands it the keys and steps it every frame.
 */
public class ScreenCanvas extends Canvas implements Runnable {
    private ChallengeMidlet midlet;
    private BaseScreen screen;
    private Page page;

    public ScreenCanvas(ChallengeMidlet midlet) {
        this.midlet = midlet;
    }

    public void start(BaseScreen screen) {
        this.screen = screen;
        // refresh sets the Page before the canvas becomes visible, so paint never meets a null
        // page.
        screen.refresh();
        Display.getDisplay(this.midlet).setCurrent(this);
        new Thread(this).start();
    }

    public void showPage(Page page) {
        this.page = page;
    }

    /**
     * Steps the screen until it hands the game over to a state that this program has no screen
     * for, then ends.
     */
    public void run() {
        while (GameState.state == GameState.currentState) {
            this.screen.update();
            this.repaint();
            try {
                // Interrupts are ignored and the loop just goes on.
                Thread.sleep(80);
            } catch (InterruptedException e) {
            }
        }
        this.midlet.notifyDestroyed();
    }

    protected void keyPressed(int keyCode) {
        int key = 0;
        // Soft-key codes -6 and -7 are checked before getGameAction and become 6 and 8; other keys
        // go by game action to 1, 2 or 5, and anything else stays 0 and is dropped.
        if (keyCode == -6) {
            key = 6;
        } else if (keyCode == -7) {
            key = 8;
        } else {
            switch (this.getGameAction(keyCode)) {
                case LEFT:
                    key = 1;
                    break;
                case RIGHT:
                    key = 2;
                    break;
                case FIRE:
                    key = 5;
            }
        }
        if (key != 0) {
            this.screen.handleKey(key);
        }
    }

    protected void paint(Graphics g) {
        this.screen.paint(g);
        // A null label leaves that corner empty.
        if (this.page.left != null) {
            GameState.font.drawString(g, this.page.left, 2, this.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
        }
        if (this.page.right != null) {
            GameState.font.drawString(g, this.page.right, this.getWidth() - 2, this.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
        }
    }
}
