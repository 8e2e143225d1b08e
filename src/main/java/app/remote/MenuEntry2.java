/*
 * Holds a menu label and the activity class it opens. index is fixed at -1 and isHeader is always
 * false.
 */
package app.remote;

public class MenuEntry2 {

    private final int index;
    private final String label;
    private final Class targetActivity;


    public MenuEntry2(String label, Class targetActivity) {
        this.index = -1;
        this.label = label;
        this.targetActivity = targetActivity;
    }

    int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    boolean isHeader() {
        return false;
    }

    public Class getTargetActivity() {
        return targetActivity;
    }

}
