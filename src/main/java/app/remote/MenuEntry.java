package app.remote;

/**
 * A label with a target Class. position -1 means "none", and the two-argument constructor sets it.
 */
public class MenuEntry {
    // The label for the menu entry.
    private final String label;
    // The position of the menu entry if applicable.
    private int position;
    // The type of the menu entry.
    private final Class type;

    /**
     * Constructs a new MenuEntry with the given label, position, and type.
     *
     * @param label    The label for the menu entry.
     * @param position The position of the menu entry if applicable.
     * @param type     The type of the menu entry.
     */
    public MenuEntry(String label, int position, Class type) {
        this.label = label;
        this.position = position;
        this.type = type;
    }

    /**
     * Gets the position of the menu entry if applicable.
     *
     * @return The position of the menu entry if applicable.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Gets the label of the menu entry.
     *
     * @return The label of the menu entry.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Checks if the menu entry has a position.
     *
     * @return True if the menu entry has a position, false otherwise.
     */
    public boolean hasPosition() {
        // -1 is the sentinel, so an entry built with position -1 also reports no position.
        return position != -1;
    }

    /**
     * Gets the type of the menu entry.
     *
     * @return The type of the menu entry.
     */
    public Class getType() {
        return type;
    }

    /**
     * Constructs a new MenuEntry with the given label and type (without position).
     *
     * @param label The label for the menu entry.
     * @param type  The type of the menu entry.
     */
    public MenuEntry(String label, Class type) {
        this.position = -1; // Default value indicating no position
        this.label = label;
        this.type = type;
    }
}
