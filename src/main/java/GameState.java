/*
 * Static state shared by every class: screen geometry, font, text lines, images, unlock count,
 * selection and the state machine with its back stack. init must run before any screen is built or
 * painted, since it fills these fields from resources. It also sets the starting progress of one
 * open challenge, selection 0 and a stack holding only state 0.
 */
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * The game's shared state.
 */
public class GameState {
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static Font font;
    /**
     * Line n of /strings.txt.
     */
    public static String[] strings;
    public static String[] challengeNames = new String[]{"Rookie", "Veteran", "Master", "Legend"};
    public static Image lockImage;
    public static Image chevronSheet;
    public static Image leftIcon;
    public static Image rightIcon;
    public static int lockImageHeight;
    public static int lockRowHeight;
    public static int lockedY;
    /**
     * How many challenges are open, counted from the first.
     */
    public static int unlocked;
    public static int selectedLevel;
    public static int screenMode;
    /**
     * The state the game should be in; currentState is the one now running, and ScreenCanvas keeps
     * stepping only while the two are equal.
     */
    public static int state;
    public static int currentState;
    /**
     * Back stack of states indexed by stackTop; the tests show starting a challenge pushes
     * currentState to index 1 and Back pops to -1.
     */
    public static int[] stack = new int[8];
    public static int stackTop;
    public static Page lockedPage = new Page(null, "Back");

    public static void init(int width, int height) throws IOException {
        GameState.screenWidth = width;
        GameState.screenHeight = height;
        GameState.centerX = width / 2;
        GameState.centerY = height / 2;
        GameState.font = new Font();
        InputStreamReader in = new InputStreamReader(GameState.class.getResourceAsStream("/strings.txt"), "UTF-8");
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int c;
        // Only '\n' ends a line, so a '\r' before it stays in the line: "a\nb" gives "a" and "b".
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                lines.addElement(line.toString());
                line.setLength(0);
            } else {
                line.append((char) c);
            }
        }
        in.close();
        // The text after the last '\n' is always added, so a file ending in '\n' gets one extra,
        // empty entry.
        lines.addElement(line.toString());
        GameState.strings = new String[lines.size()];
        lines.copyInto(GameState.strings);
        GameState.lockImage = Image.createImage("/lock.png");
        GameState.chevronSheet = Image.createImage("/chevrons.png");
        GameState.leftIcon = Image.createImage("/left.png");
        GameState.rightIcon = Image.createImage("/right.png");
        // The second locked line starts two lines below the row of arrow icons at centerY.
        GameState.lockedY = GameState.centerY + GameState.font.lineHeight * 2;
        // Only the first challenge, index 0, is open at start.
        GameState.unlocked = 1;
        GameState.selectedLevel = 0;
        GameState.stack[0] = 0;
        GameState.stackTop = 0;
    }
}
