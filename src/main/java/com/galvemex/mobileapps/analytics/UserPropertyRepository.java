/*
 * Abstract source of user properties that also lets observers register and unregister. The nested
 * proxy forwards each call to a native object through JNI methods, passing the stored handle as
 * the first argument. It frees that handle at most once, either when _djinni_private_destroy is
 * called explicitly or when the garbage collector finalizes the proxy.
 */
package com.galvemex.mobileapps.analytics;

import java.util.ArrayList;

public abstract class UserPropertyRepository {
    public abstract ArrayList<UserProperty> getUserProperties();

    public abstract void registerObserver(UserPropertyObserver observer);

    public abstract void unregisterObserver(UserPropertyObserver observer);

    private static final class CppProxy extends UserPropertyRepository
    {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused, so every proxy that exists refers to a native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet makes the release idempotent. Of any number of calls, including a later
            // finalize, only the first sees false and calls nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public ArrayList<UserProperty> getUserProperties()
        {
            return native_getUserProperties(this.nativeRef);
        }
        private native ArrayList<UserProperty> native_getUserProperties(long _nativeRef);

        @Override
        public void registerObserver(UserPropertyObserver observer)
        {
            native_registerObserver(this.nativeRef, observer);
        }
        private native void native_registerObserver(long _nativeRef, UserPropertyObserver observer);

        @Override
        public void unregisterObserver(UserPropertyObserver observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }
        private native void native_unregisterObserver(long _nativeRef, UserPropertyObserver observer);
    }
}
