/*
 * Gives Java callers an abstract discovery service whose work runs in native code. The nested
 * CppProxy keeps a long handle to a native object and passes it, with any observer, to a matching
 * native method for each start, stop, register and unregister call. The handle is set once in the
 * constructor, and the native side is asked to destroy it at most once.
 */
package com.galvemex.mobileapps.requiredinterface;

import com.galvemex.mobileapps.hdpairing.DiscoveryObserver;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DiscoveryWorkflowServiceAsync {
    public abstract void startAsync();

    public abstract void stopAsync();

    public abstract void registerObserverAsync(DiscoveryObserver discoveryObserver);

    public abstract void unregisterObserverAsync(DiscoveryObserver discoveryObserver);

    /**
     * The constructor is private, so Java code outside this class cannot create a proxy.
     */
    private static final class CppProxy extends DiscoveryWorkflowServiceAsync {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            // Zero is refused, so a proxy never exists without a native object behind it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            // getAndSet flips the flag atomically, so an explicit call, finalize and racing
            // threads together reach nativeDestroy only once.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws java.lang.Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void startAsync() {
            native_startAsync(this.nativeRef);
        }

        private native void native_startAsync(long _nativeRef);

        @Override
        public void stopAsync() {
            native_stopAsync(this.nativeRef);
        }

        private native void native_stopAsync(long _nativeRef);

        @Override
        public void registerObserverAsync(DiscoveryObserver discoveryObserver) {
            native_registerObserverAsync(this.nativeRef, discoveryObserver);
        }

        private native void native_registerObserverAsync(long _nativeRef, DiscoveryObserver discoveryObserver);

        @Override
        public void unregisterObserverAsync(DiscoveryObserver discoveryObserver) {
            native_unregisterObserverAsync(this.nativeRef, discoveryObserver);
        }

        private native void native_unregisterObserverAsync(long _nativeRef, DiscoveryObserver discoveryObserver);
    }
}
