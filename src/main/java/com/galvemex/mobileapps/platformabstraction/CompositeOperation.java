/*
 * A batch of Operations plus a completion hook; Dispatcher and SequentialDispatchQueue accept it
 * in their composite methods. CppProxy answers both getOperations and onComplete by calling native
 * methods with its handle.
 */
package com.galvemex.mobileapps.platformabstraction;

import java.util.ArrayList;

public abstract class CompositeOperation {
    public abstract ArrayList<Operation> getOperations();

    public abstract void onComplete();

    private static final class CppProxy extends CompositeOperation
    {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Fails fast on a zero handle so neither native call can receive one.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // The atomic flag guards the single nativeDestroy, whichever of an explicit call or
            // the finalizer gets there first.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public ArrayList<Operation> getOperations()
        {
            // Returns whatever list the native method gives.
            return native_getOperations(this.nativeRef);
        }
        private native ArrayList<Operation> native_getOperations(long _nativeRef);

        @Override
        public void onComplete()
        {
            native_onComplete(this.nativeRef);
        }
        private native void native_onComplete(long _nativeRef);
    }
}
