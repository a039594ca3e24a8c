package com.galvemex.mobileapps.analytics;

/** The string form of an event is the name that is logged. */
public abstract class Event {
    public abstract String toString();
}
