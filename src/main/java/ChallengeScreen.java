/*
 * Shows one of four challenges at a time, lets the player step between them and start only the
 * unlocked ones. The constructor works out a fixed layout from the screen origin, font and shared
 * images. refresh copies the current choice from GameState.selectedLevel, handleKey moves or
 * confirms it, and paint draws it only while the screen is in state 1. Confirming or going back
 * stores a target in nextState, which update hands to GameState.state once this screen reaches
 * state 4.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ChallengeScreen extends BaseScreen {
    /**
     * Bounds the selection and sizes both text arrays; the "/4" page text and the clamp to 3
     * assume it stays 4.
     */
    private final int optionCount = 4;
    private int selectedIndex;
    private int lockX;
    private int lockY;
    private int clipX;
    private int clipY;
    private int clipWidth;
    private int clipHeight;
    private int textX;
    private int baseY;
    private int nextState;
    /**
     * Figure shown in the info line for each challenge, so index 2 gives strings[61] followed by
     * ": 170".
     */
    private int[] levels = new int[]{135, 150, 170, 200};
    private String[] topTexts = new String[this.optionCount];
    private String[] bottomTexts = new String[this.optionCount];
    private String title;
    private String info;
    private String label;
    private String pageNumber;
    private String[] strings = GameState.strings;
    private Page lockedPage = GameState.lockedPage;
    private Font font;
    private int iconY;
    private Image leftIcon;
    private Image rightIcon;
    private int leftIconX;
    private int rightIconX;
    private int originX;
    private int originY;
    private int width;
    private int height;

    public ChallengeScreen(int x, int y, int width, int height, Page openPage, byte mode, int backState) {
        super(x, y, width, height, openPage, mode, backState);
        this.originX = x;
        this.originY = y;
        this.width = width;
        this.height = height;
        this.font = GameState.font;
        this.textX = x + 5;
        // Screens 130 px tall or less start the text half a line below the top; taller ones start
        // a ninth of centerY down.
        if (GameState.screenHeight <= 130) {
            this.baseY = y + this.font.lineHeight / 2;
        } else {
            this.baseY = y + GameState.centerY / 9;
        }
        // The lock is drawn centred on lockX, so its right edge sits 5 px inside the screen's
        // right border.
        this.lockX = x + width - 5 - (GameState.lockImage.getWidth() >> 1);
        // Two lines below baseY, level with the line after the info line.
        this.lockY = this.baseY + this.font.lineHeight * 2;
        GameState.lockImageHeight = GameState.lockImage.getHeight();
        GameState.lockRowHeight = GameState.lockImageHeight / 3;
        // The chevron sheet holds five equal frames side by side, and clipX centres one frame on
        // the lock.
        this.clipWidth = GameState.chevronSheet.getWidth() / 5;
        this.clipHeight = GameState.chevronSheet.getHeight();
        this.clipX = this.lockX - this.clipWidth / 2;
        // The bottom of the chevron frame sits one lock row (a third of the lock image) below
        // lockY.
        this.clipY = this.lockY - this.clipHeight + GameState.lockRowHeight;
        this.label = this.strings[62].toUpperCase();
        this.topTexts[0] = this.strings[63];
        this.bottomTexts[0] = this.strings[64];
        this.topTexts[1] = this.strings[65];
        this.bottomTexts[1] = this.strings[66];
        this.topTexts[2] = this.strings[67];
        this.bottomTexts[2] = this.strings[68];
        this.topTexts[3] = this.strings[69];
        this.bottomTexts[3] = this.strings[70];
        this.leftIcon = GameState.leftIcon;
        this.rightIcon = GameState.rightIcon;
        // Each arrow sits half the width of "W/W" from centre, leaving room for the "n/4" text
        // drawn between them.
        int iconOffset = this.font.stringWidth("W/W") / 2;
        this.leftIconX = GameState.centerX - iconOffset;
        this.rightIconX = GameState.centerX + iconOffset;
        this.iconY = GameState.centerY - this.leftIcon.getHeight() / 2 - 5;
    }

    public void refresh() {
        super.refresh();
        // selectedLevel must be 0 to 3, because it indexes challengeNames and levels directly.
        this.selectedIndex = GameState.selectedLevel;
        this.title = GameState.challengeNames[this.selectedIndex].toUpperCase();
        this.info = this.strings[61] + ": " + this.levels[this.selectedIndex];
        this.pageNumber = (this.selectedIndex + 1) + "/4";
    }

    public void update() {
        // In state 1 the base update is skipped. In state 4 the stored target takes over, and
        // moving to -1 stops that hand-off from running again.
        switch (this.state) {
            case 1:
                break;
            case 4:
                GameState.state = this.nextState;
                this.state = -1;
                break;
            default:
                super.update();
        }
    }

    public void handleKey(int key) {
        // Keys 1 and 2 step left and right, 5 and 6 confirm, 8 goes back, and any other key is
        // ignored.
        switch (key) {
            case 1:
            case 2:
                if (key == 1) {
                    this.selectedIndex--;
                } else if (key == 2) {
                    this.selectedIndex++;
                }

                // The selection is clamped, not wrapped, so pressing left at the first challenge
                // leaves it at 0.
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                } else if (this.selectedIndex >= this.optionCount) {
                    this.selectedIndex = 3;
                }

                this.title = GameState.challengeNames[this.selectedIndex].toUpperCase();
                this.info = GameState.strings[61] + ": " + this.levels[this.selectedIndex];
                this.pageNumber = (this.selectedIndex + 1) + "/4";
                // Indexes at or above GameState.unlocked switch to the locked page, for example
                // index 2 when unlocked is 2.
                if (this.selectedIndex < GameState.unlocked) {
                    display.showPage(this.openPage);
                } else {
                    display.showPage(this.lockedPage);
                }
                break;
            case 5:
            case 6:
                // A locked choice ignores confirm. Otherwise the current state is pushed so key 8
                // on the next screen can return here.
                if (this.selectedIndex < GameState.unlocked) {
                    GameState.stack[++GameState.stackTop] = GameState.currentState;
                    this.nextState = 49;
                    GameState.screenMode = 2;
                    // Writing the choice back lets refresh restore it when this screen is shown
                    // again.
                    GameState.selectedLevel = this.selectedIndex;
                    this.changeState((byte) 3);
                }
                break;
            case 8:
                // Pop the state pushed on entry; update in state 4 then switches
                // GameState.state to it.
                this.nextState = GameState.stack[GameState.stackTop];
                GameState.stackTop--;
                this.changeState((byte) 3);
        }

    }

    public void paint(Graphics g) {
        super.paint(g);
        if (this.state == 1) {
            this.font.drawString(g, this.pageNumber, GameState.centerX, this.iconY, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(this.leftIcon, this.leftIconX, this.iconY, Graphics.VCENTER | Graphics.RIGHT);
            g.drawImage(this.rightIcon, this.rightIconX, this.iconY, Graphics.VCENTER | Graphics.LEFT);
            int y = this.baseY;
            if (this.selectedIndex < GameState.unlocked) {
                this.font.drawString(g, this.title, this.textX, y, Graphics.TOP | Graphics.LEFT);
                y += this.font.lineHeight;
                this.font.drawString(g, this.info, this.textX, y, Graphics.TOP | Graphics.LEFT);
                if (GameState.screenHeight <= 130) {
                    // Small screens use a fixed 27 px gap before the label; larger ones leave
                    // three lines.
                    y += 27;
                } else {
                    y += this.font.lineHeight * 3;
                }

                this.font.drawString(g, this.label, this.textX, y, Graphics.TOP | Graphics.LEFT);
                y += this.font.lineHeight;
                this.font.drawString(g, this.topTexts[this.selectedIndex], this.textX, y, Graphics.TOP | Graphics.LEFT);
                y += this.font.lineHeight;
                this.font.drawString(g, this.bottomTexts[this.selectedIndex], this.textX, y, Graphics.TOP | Graphics.LEFT);
                g.drawImage(GameState.lockImage, this.lockX, this.lockY, Graphics.TOP | Graphics.HCENTER);
                // Clip to one frame of the sheet and shift it so the frame for this challenge shows
                g.setClip(this.clipX, this.clipY, this.clipWidth, this.clipHeight);
                // The sheet is shifted left by selectedIndex + 1 frames, so challenges 0 to 3 show
                // frames 1 to 4 and frame 0 is never shown here. For index 2 the sheet starts
                // three frames left of clipX.
                g.drawImage(GameState.chevronSheet, this.clipX - this.clipWidth * (this.selectedIndex + 1), this.clipY, Graphics.TOP | Graphics.LEFT);
            } else {
                // The second locked line starts at lockedY, so the first starts one line above it.
                y = GameState.lockedY - this.font.lineHeight;
                // A locked challenge shows only a centred two-line message in place of its details
                // and lock.
                this.font.drawString(g, "Challenger " + (this.selectedIndex + 1), GameState.centerX, y, Graphics.TOP | Graphics.HCENTER);
                y += this.font.lineHeight;
                this.font.drawString(g, "is locked!", GameState.centerX, GameState.lockedY, Graphics.TOP | Graphics.HCENTER);
            }

            // Restores the full-screen clip so later drawing is not confined to the chevron frame.
            g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
        }

    }
}
