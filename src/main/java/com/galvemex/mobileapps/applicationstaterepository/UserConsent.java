/*
 * Declares the Java side of a user opt-out setting that can be set, read, reset and observed.
 * CppProxy is the implementation here: it wraps a native object handle and forwards each call,
 * together with that handle, to a matching native method, so the setting itself lives in native
 * code. Its destroy logic frees the native object only once.
 */
package com.galvemex.mobileapps.applicationstaterepository;

public abstract class UserConsent {
    public abstract void setOptOutEnabled(boolean optOutEnabled);
    /**
     * Returns a boxed Boolean, so the result can be null as well as true or false; unboxing it
     * into a boolean without a check would then throw NullPointerException.
     */
    public abstract Boolean isOptOutEnabled();
    public abstract void resetOptOutState();

    public abstract void registerObserver(UserConsentObserver observer);

    /**
     * Unregister observer from receiving callbacks
     */
    public abstract void unregisterObserver(UserConsentObserver observer);

    private static final class CppProxy extends UserConsent
    {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle points at no native object, so construction fails at once instead of
            // at the first native call.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            // An explicit destroy or finalize, whichever runs first, frees the native object, and
            // the other finds the flag already set.
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void setOptOutEnabled(boolean optOutEnabled)
        {
            native_setOptOutEnabled(this.nativeRef, optOutEnabled);
        }
        private native void native_setOptOutEnabled(long _nativeRef, boolean optOutEnabled);

        @Override
        public Boolean isOptOutEnabled()
        {
            return native_isOptOutEnabled(this.nativeRef);
        }
        private native Boolean native_isOptOutEnabled(long _nativeRef);

        @Override
        public void resetOptOutState()
        {
            native_resetOptOutState(this.nativeRef);
        }
        private native void native_resetOptOutState(long _nativeRef);

        @Override
        public void registerObserver(UserConsentObserver observer)
        {
            native_registerObserver(this.nativeRef, observer);
        }
        private native void native_registerObserver(long _nativeRef, UserConsentObserver observer);

        @Override
        public void unregisterObserver(UserConsentObserver observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }
        private native void native_unregisterObserver(long _nativeRef, UserConsentObserver observer);
    }
}
