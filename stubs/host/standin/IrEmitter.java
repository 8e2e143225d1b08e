/*
 * hasIrEmitter always answers true here, whatever the device has, and transmit sends nothing: it
 * keeps a copy of the pattern in transmitted and prints it.
 */
package standin;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the phone's IR emitter, installed by Robolectric (@Config(shadows = IrEmitter.class)):
 * the app gets a ConsumerIrManager that has an emitter, and every transmit is recorded in
 * {@link #transmitted} and printed.
 */
@Implements(ConsumerIrManager.class)
public class IrEmitter {
    /** One call of transmit. */
    public static class Transmission {
        public final int frequency;
        public final int[] pattern;

        Transmission(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }

        @Override
        public String toString() {
            return frequency + " Hz " + Arrays.toString(pattern);
        }
    }

    public static final List<Transmission> transmitted = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        Transmission transmission = new Transmission(carrierFrequency, pattern.clone());
        synchronized (transmitted) {
            transmitted.add(transmission);
        }
        System.out.println("IR transmit: " + transmission);
    }

    @Resetter
    public static void reset() {
        synchronized (transmitted) {
            transmitted.clear();
        }
    }
}
