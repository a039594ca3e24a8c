/*
 * Holder of two lists of doubles, input values and gain values, compared element by element in
 * order. The constructor keeps the caller's list references and the getters return those same
 * lists, so later changes to them show through here and shift equals and hashCode.
 */
package com.galvemex.remotecontrol;

import java.util.ArrayList;

public final class InputGainCurve {

    public InputGainCurve(
            ArrayList<Double> inputValues,
            ArrayList<Double> gainValues) {
        this.inputValues = inputValues;
        this.gainValues = gainValues;
    }



    public ArrayList<Double> getInputValues() {
        return inputValues;
    }

    public ArrayList<Double> getGainValues() {
        return gainValues;
    }

    final ArrayList<Double> inputValues;

    final ArrayList<Double> gainValues;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof InputGainCurve)) {
            return false;
        }
        InputGainCurve o = (InputGainCurve) other;
        // Both lists must be non-null, since equals and hashCode call methods on them without
        // checks.
        return this.inputValues.equals(o.inputValues) &&
            this.gainValues.equals(o.gainValues);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + inputValues.hashCode();
        __result = 31 * __result + gainValues.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "InputGainCurve{" +
                "inputValues=" + inputValues +
                "," + "gainValues=" + gainValues +
        "}";
    }

}
