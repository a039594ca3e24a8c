/*
 * Abstract service that sets an enabled flag and registers observers, with every method named
 * Async. Its nested proxy forwards each call with its native handle. It frees that handle at most
 * once via an atomic flag, whether through _djinni_private_destroy or finalization.
 */
package com.galvemex.mobileapps.application;

public abstract class DemoService {
    public abstract void setIsEnabledAsync(boolean isEnabled);

    public abstract void registerObserverAsync(DemoServiceObserver observer);

    public abstract void unregisterObserverAsync(DemoServiceObserver observer);

    private static final class CppProxy extends DemoService
    {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero is refused, so every forwarded call carries a nonzero native handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // If this runs twice, for example once explicitly and once from finalize, the first
            // call gets false and destroys the native object. The second gets true and skips.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void setIsEnabledAsync(boolean isEnabled)
        {
            native_setIsEnabledAsync(this.nativeRef, isEnabled);
        }
        private native void native_setIsEnabledAsync(long _nativeRef, boolean isEnabled);

        @Override
        public void registerObserverAsync(DemoServiceObserver observer)
        {
            native_registerObserverAsync(this.nativeRef, observer);
        }
        private native void native_registerObserverAsync(long _nativeRef, DemoServiceObserver observer);

        @Override
        public void unregisterObserverAsync(DemoServiceObserver observer)
        {
            native_unregisterObserverAsync(this.nativeRef, observer);
        }
        private native void native_unregisterObserverAsync(long _nativeRef, DemoServiceObserver observer);
    }
}
