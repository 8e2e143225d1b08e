/*
 * Sends one fixed infrared pattern through ConsumerIrManager when its view is clicked. A device
 * with no IR service or no emitter gets the DontHaveIr screen instead. In every case the status
 * and hint views under the root view are then made visible.
 */
package app.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import co.gallelio.universalremotecontrol.remotecontrol.DontHaveIr;

public class IrTransmitClickListener implements View.OnClickListener {
    private final int carrierFrequency;
    /**
     * Alternating on and off durations in microseconds, as ConsumerIrManager.transmit takes them.
     * carrierFrequency is in hertz.
     */
    private final int[] pattern;
    private final Activity activity;
    private final View view;

    IrTransmitClickListener(int carrierFrequency, int[] pattern, View rootView, FragmentActivity parentActivity) {
        this.carrierFrequency = carrierFrequency;
        this.pattern = pattern;
        this.activity = parentActivity;
        this.view = rootView;
    }

    private void showNoIrFallback() {
        IrSignalListener.logAndStartActivity(activity, new Intent(activity, DontHaveIr.class));
    }

    public void transmitIr() {
        ConsumerIrManager irManager =
                (ConsumerIrManager) activity.getSystemService(Context.CONSUMER_IR_SERVICE);
        // getSystemService returns null when the device has no IR service, and then the no-IR
        // screen is shown, the same as when there is no emitter.
        if (irManager != null) {
            if (irManager.hasIrEmitter()) {
                irManager.transmit(carrierFrequency, pattern);
                view.findViewById(ViewIds.transmitStatus).setVisibility(View.VISIBLE);
                view.findViewById(ViewIds.transmitHint).setVisibility(View.VISIBLE);
            } else {
                showNoIrFallback();
                view.findViewById(ViewIds.transmitStatus).setVisibility(View.VISIBLE);
                view.findViewById(ViewIds.transmitHint).setVisibility(View.VISIBLE);
            }
        } else {
            showNoIrFallback();
            view.findViewById(ViewIds.transmitStatus).setVisibility(View.VISIBLE);
            view.findViewById(ViewIds.transmitHint).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        transmitIr();
    }
}
