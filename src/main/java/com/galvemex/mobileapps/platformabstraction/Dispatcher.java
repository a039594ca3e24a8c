/*
 * Takes single Operations or CompositeOperations, each in a plain form and an AndWait form, all
 * returning void.
 */
package com.galvemex.mobileapps.platformabstraction;

public abstract class Dispatcher {
    public abstract void dispatch(Operation operation);

    public abstract void dispatchComposite(CompositeOperation compositeOperation);

    public abstract void dispatchAndWait(Operation operation);

    public abstract void dispatchCompositeAndWait(CompositeOperation compositeOperation);
}
