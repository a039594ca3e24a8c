/*
 * Makes a SequentialDispatchQueue for a given name.
 */
package com.galvemex.mobileapps.platformabstraction;

public abstract class SequentialDispatchQueueFactory {
    public abstract SequentialDispatchQueue create(String name);
}
