/*
 * Asks native code to capture HI state for a chosen ActionSide and lets observers follow the
 * results. captureHIStateAsync returns nothing; the left and right captures, plus which sides may
 * capture, arrive through HIDataCaptureServiceObserver.onStateChanged. The nested proxy holds one
 * native handle, forwards each call with it and frees it at most once.
 */
package com.galvemex.mobileapps.application;

import com.galvemex.mobileapps.audiologicalcore.ActionSide;

public abstract class HIDataCaptureService {
    public abstract void captureHIStateAsync(ActionSide actionSide);

    public abstract void registerObserverAsync(HIDataCaptureServiceObserver observer);

    public abstract void unregisterObserverAsync(HIDataCaptureServiceObserver observer);

    private static final class CppProxy extends HIDataCaptureService
    {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused, so every forwarded call carries a non-zero value.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet makes destroy idempotent: a second call, from code or finalize, skips
            // nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Finalize is only a fallback with no set timing; explicit destroy releases the native
         * side promptly.
         */
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void captureHIStateAsync(ActionSide actionSide)
        {
            // ActionSide is passed through unchanged; results come back only by observer callback.
            native_captureHIStateAsync(this.nativeRef, actionSide);
        }
        private native void native_captureHIStateAsync(long _nativeRef, ActionSide actionSide);

        @Override
        public void registerObserverAsync(HIDataCaptureServiceObserver observer)
        {
            native_registerObserverAsync(this.nativeRef, observer);
        }
        private native void native_registerObserverAsync(long _nativeRef, HIDataCaptureServiceObserver observer);

        @Override
        public void unregisterObserverAsync(HIDataCaptureServiceObserver observer)
        {
            native_unregisterObserverAsync(this.nativeRef, observer);
        }
        private native void native_unregisterObserverAsync(long _nativeRef, HIDataCaptureServiceObserver observer);
    }
}
