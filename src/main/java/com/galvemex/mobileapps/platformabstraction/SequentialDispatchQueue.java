/*
 * Queue for Operations and CompositeOperations with plain and AndWait enqueue forms, plus
 * shutdown; SequentialDispatchQueueFactory creates one per given name.
 */
package com.galvemex.mobileapps.platformabstraction;

public abstract class SequentialDispatchQueue {
    public abstract void shutdown();

    public abstract void enqueue(Operation operation);

    public abstract void enqueueComposite(CompositeOperation operation);

    public abstract void enqueueAndWait(Operation operation);

    public abstract void enqueueCompositeAndWait(CompositeOperation operation);
}
