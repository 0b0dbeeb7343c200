/**
 * The soft-key labels of a screen: left and right, null where a key has none.
 */
public class Page {
    public String left;
    public String right;

    public Page(String left, String right) {
        this.left = left;
        this.right = right;
    }
}
