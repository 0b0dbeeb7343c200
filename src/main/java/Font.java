import javax.microedition.lcdui.Graphics;

/**
 * The game's text drawer over the phone's system font.
 */
public class Font {
    private javax.microedition.lcdui.Font systemFont = javax.microedition.lcdui.Font.getDefaultFont();
    public int lineHeight = this.systemFont.getHeight();

    public int stringWidth(String text) {
        return this.systemFont.stringWidth(text);
    }

    public void drawString(Graphics g, String text, int x, int y, int anchor) {
        // A phone's Graphics refuses VCENTER for text, so centre on y here and draw from the top.
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= this.lineHeight / 2;
            anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
        }
        g.setFont(this.systemFont);
        g.drawString(text, x, y, anchor);
    }
}
