package com.galvemex.mobileapps.analytics;

/** The string form of a parameter is the key it is logged under. */
public abstract class Parameter {
    public abstract String toString();
}
