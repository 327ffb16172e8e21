/*
 * Plain holder of a drawable id, title and description; the constructor sets no description, so it
 * stays null unless assigned directly.
 */
package in.pro.promoney.Model;

public class WalkThrough {
    public int drawable;
    public String title;
    public String description;

    public WalkThrough(int drawable, String title) {
        this.drawable = drawable;
        this.title = title;
    }
}
