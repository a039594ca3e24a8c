/*
 * Receives a count of pending patient ratings; RatingsStore registers and unregisters instances.
 * CppProxy forwards each receive call to a native object held by handle.
 */
package com.galvemex.mobileapps.patientinsights;

public abstract class PendingPatientRatingCountObserver {
    public abstract void receive(int count);

    private static final class CppProxy extends PendingPatientRatingCountObserver
    {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected at once, so no proxy ever forwards receive with a zero
            // handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // The atomic swap makes the native release happen once even when explicit destroy and
            // the finalizer both run.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void receive(int count)
        {
            native_receive(this.nativeRef, count);
        }
        private native void native_receive(long _nativeRef, int count);
    }
}
