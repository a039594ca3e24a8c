/*
 * Lets callers subscribe to fitting identifier hash updates. There is no query method, so the hash
 * reaches Java only through FittingIdentifierHashServiceObserver.onStateChanged. The nested proxy
 * forwards register and unregister calls, along with its native handle, to native code and
 * releases that handle at most once.
 */
package com.galvemex.mobileapps.application;

public abstract class FittingIdentifierHashService {
    public abstract void registerObserverAsync(FittingIdentifierHashServiceObserver observer);

    public abstract void unregisterObserverAsync(FittingIdentifierHashServiceObserver observer);

    private static final class CppProxy extends FittingIdentifierHashService
    {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Construction fails on a zero handle, keeping every later native call on a non-zero
            // value.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // Only the call that flips the flag from false to true frees the handle; repeats are
            // no-ops.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void registerObserverAsync(FittingIdentifierHashServiceObserver observer)
        {
            native_registerObserverAsync(this.nativeRef, observer);
        }
        private native void native_registerObserverAsync(long _nativeRef, FittingIdentifierHashServiceObserver observer);

        @Override
        public void unregisterObserverAsync(FittingIdentifierHashServiceObserver observer)
        {
            // Unregistering passes the observer object itself to native code, so callers should
            // keep the same reference they registered.
            native_unregisterObserverAsync(this.nativeRef, observer);
        }
        private native void native_unregisterObserverAsync(long _nativeRef, FittingIdentifierHashServiceObserver observer);
    }
}
