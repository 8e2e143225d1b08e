/*
 * Holds ten fixed integer ids as public static fields; they are not final, so their values can be
 * reassigned, and the abstract class only groups them.
 */
package app.remote;

// Attribute resource ids.
public abstract class AttrIds {

    public static int attrSlotA = 2130903040;
    public static int attrSlotB = 2130903041;
    public static int attrSlotC = 2130903042;
    public static int attrSlotD = 2130903043;
    public static int attrSlotE = 2130903044;
    public static int attrSlotF = 2130903045;
    public static int attrSlotG = 2130903046;
    public static int attrSlotH = 2130903050;
    public static int attrSlotI = 2130903051;
    public static int attrSlotJ = 2130903052;
}
