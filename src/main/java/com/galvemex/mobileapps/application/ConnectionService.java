/*
 * Abstract connection service that starts connecting and manages two kinds of observer: one for
 * the connection and one for available sides. Every public method is named Async. The nested proxy
 * holds a native handle and turns each public method into the matching native method, with that
 * handle as the first argument. The handle is released once, on the first explicit
 * _djinni_private_destroy call or at finalization.
 */
package com.galvemex.mobileapps.application;

public abstract class ConnectionService {
    public abstract void connectAsync();

    public abstract void registerHiConnectionObserverAsync(HiConnectionObserver observer);

    public abstract void unregisterHiConnectionObserverAsync(HiConnectionObserver observer);

    public abstract void registerAvailableSidesObserverAsync(AvailableSidesObserver observer);

    public abstract void unregisterAvailableSidesObserverAsync(AvailableSidesObserver observer);

    private static final class CppProxy extends ConnectionService
    {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Refusing zero here means each native_ method below is only ever passed a nonzero
            // handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet swaps the flag atomically, so only one of several repeated or concurrent
            // destroy calls reaches nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Finalization also goes through the guarded destroy, so a proxy already destroyed
            // explicitly is not freed again.
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void connectAsync()
        {
            native_connectAsync(this.nativeRef);
        }
        private native void native_connectAsync(long _nativeRef);

        @Override
        public void registerHiConnectionObserverAsync(HiConnectionObserver observer)
        {
            // Observers are passed straight to native code, and the proxy keeps no Java-side list
            // of them.
            native_registerHiConnectionObserverAsync(this.nativeRef, observer);
        }
        private native void native_registerHiConnectionObserverAsync(long _nativeRef, HiConnectionObserver observer);

        @Override
        public void unregisterHiConnectionObserverAsync(HiConnectionObserver observer)
        {
            native_unregisterHiConnectionObserverAsync(this.nativeRef, observer);
        }
        private native void native_unregisterHiConnectionObserverAsync(long _nativeRef, HiConnectionObserver observer);

        @Override
        public void registerAvailableSidesObserverAsync(AvailableSidesObserver observer)
        {
            native_registerAvailableSidesObserverAsync(this.nativeRef, observer);
        }
        private native void native_registerAvailableSidesObserverAsync(long _nativeRef, AvailableSidesObserver observer);

        @Override
        public void unregisterAvailableSidesObserverAsync(AvailableSidesObserver observer)
        {
            native_unregisterAvailableSidesObserverAsync(this.nativeRef, observer);
        }
        private native void native_unregisterAvailableSidesObserverAsync(long _nativeRef, AvailableSidesObserver observer);
    }
}
