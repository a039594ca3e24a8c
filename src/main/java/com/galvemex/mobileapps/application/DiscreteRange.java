/*
 * Immutable snapshot of an integer setting: its current and nominal values plus minimum and
 * maximum bounds. The constructor does not check that current or nominal lie between the bounds,
 * so callers see exactly what they were given.
 */
package com.galvemex.mobileapps.application;

public final class DiscreteRange {
    final int current;
    final int nominal;
    final int minimum;
    final int maximum;

    public DiscreteRange(int current, int nominal, int minimum, int maximum) {
        this.current = current;
        this.nominal = nominal;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public int getCurrent() {
        return current;
    }

    public int getNominal() {
        return nominal;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    @Override
    public String toString() {
        // Prints all four fields, e.g. DiscreteRange{current=3,nominal=2,minimum=0,maximum=10}.
        return "DiscreteRange{"
               + "current=" + current + ","
               + "nominal=" + nominal + ","
               + "minimum=" + minimum + ","
               + "maximum=" + maximum
               + "}";
    }
}
