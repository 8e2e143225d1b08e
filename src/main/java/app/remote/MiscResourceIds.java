/*
 * Holds three public, non-final static int fields with consecutive values.
 */
package app.remote;

public abstract class MiscResourceIds {
     public static int res_7f0c0036=2131492918;
     public static int res_7f0c0037=2131492919;
     public static int res_7f0c0038=2131492920;
}
