/*
 * Groups ten public static int color ids: five fixed numbers and five read from the generated
 * R.color class when this class loads. RemoteMenuAdapter tints header icons with colorSlotA.
 */
package app.remote;

import co.gallelio.universalremotecontrol.remotecontrol.R;

// Color resource ids.
public abstract class ColorIds {

    public static int colorSlotA = 2131099738;
    public static int colorSlotB = 2131100293;
    public static int colorSlotC = 2131100294;
    public static int colorSlotD = 2131100295;
    public static int colorSlotE = 2131100296;
    public static int iconTint = R.color.icon_tint;
    public static int rateButtonColor = R.color.rate_button;
    public static int feedbackButtonColor = R.color.feedback_button;
    public static int laterButtonColor = R.color.later_button;
    public static int buttonTextColor = R.color.button_text;
}
