/*
 * Immutable double value together with a minimum and a maximum. The constructor stores all three
 * exactly as passed, with no ordering or bounds check. For example, current 5 with minimum 0 and
 * maximum 3 is kept unchanged.
 */
package com.galvemex.mobileapps.application;

public final class ContinuousRange {
    final double current;
    final double minimum;
    final double maximum;

    public ContinuousRange(double current, double minimum, double maximum) {
        this.current = current;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public double getCurrent() {
        return current;
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    @Override
    public String toString() {
        return "ContinuousRange{"
               + "current=" + current + ","
               + "minimum=" + minimum + ","
               + "maximum=" + maximum
               + "}";
    }
}
