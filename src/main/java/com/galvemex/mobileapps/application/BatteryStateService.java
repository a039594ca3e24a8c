/*
 * Abstract battery state service whose observers are registered and unregistered asynchronously.
 * The nested proxy forwards both calls to native code with its stored handle. The handle is
 * released once, by the first explicit _djinni_private_destroy call or by finalization.
 */
package com.galvemex.mobileapps.application;

public abstract class BatteryStateService {
    public abstract void registerObserverAsync(BatteryStateServiceObserver observer);

    public abstract void unregisterObserverAsync(BatteryStateServiceObserver observer);

    private static final class CppProxy extends BatteryStateService
    {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused up front, so the native calls below never receive zero.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // Only the first caller sees false from getAndSet, so nativeDestroy cannot run twice
            // even if finalize follows an explicit destroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void registerObserverAsync(BatteryStateServiceObserver observer)
        {
            native_registerObserverAsync(this.nativeRef, observer);
        }
        private native void native_registerObserverAsync(long _nativeRef, BatteryStateServiceObserver observer);

        @Override
        public void unregisterObserverAsync(BatteryStateServiceObserver observer)
        {
            native_unregisterObserverAsync(this.nativeRef, observer);
        }
        private native void native_unregisterObserverAsync(long _nativeRef, BatteryStateServiceObserver observer);
    }
}
