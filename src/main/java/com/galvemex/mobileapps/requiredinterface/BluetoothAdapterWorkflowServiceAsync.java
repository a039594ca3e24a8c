/*
 * Asynchronous Bluetooth adapter operations: each method takes an observer and returns void, so
 * answers arrive through BluetoothAdapterIsEnabledObserver, BluetoothAdapterEnableAdapterObserver
 * or a registered BluetoothAdapterObserver. CppProxy backs the whole contract with a native
 * object, forwarding each of the four calls with its handle and the observer.
 */
package com.galvemex.mobileapps.requiredinterface;

import com.galvemex.mobileapps.hdpairingservices.BluetoothAdapterEnableAdapterObserver;
import com.galvemex.mobileapps.hdpairingservices.BluetoothAdapterIsEnabledObserver;
import com.galvemex.mobileapps.hdpairingservices.BluetoothAdapterObserver;

public abstract class BluetoothAdapterWorkflowServiceAsync {
    public abstract void isEnabledAsync(BluetoothAdapterIsEnabledObserver observer);

    public abstract void enableAdapterAsync(BluetoothAdapterEnableAdapterObserver observer);

    public abstract void registerObserverAsync(BluetoothAdapterObserver observer);

    public abstract void unregisterObserverAsync(BluetoothAdapterObserver observer);

    private static final class CppProxy extends BluetoothAdapterWorkflowServiceAsync
    {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused, so all four forwarding methods get a nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // Only the first of explicit destroy and finalize gets false back, so the native
            // object is released once.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Releases the native object when the proxy is collected without an explicit destroy.
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void isEnabledAsync(BluetoothAdapterIsEnabledObserver observer)
        {
            // The result, a Boolean that may be null, reaches the observer's onIsEnabledResult
            // rather than coming back as a return value.
            native_isEnabledAsync(this.nativeRef, observer);
        }
        private native void native_isEnabledAsync(long _nativeRef, BluetoothAdapterIsEnabledObserver observer);

        @Override
        public void enableAdapterAsync(BluetoothAdapterEnableAdapterObserver observer)
        {
            native_enableAdapterAsync(this.nativeRef, observer);
        }
        private native void native_enableAdapterAsync(long _nativeRef, BluetoothAdapterEnableAdapterObserver observer);

        @Override
        public void registerObserverAsync(BluetoothAdapterObserver observer)
        {
            // Registration passes the observer to native code; unregisterObserverAsync takes an
            // observer to undo it.
            native_registerObserverAsync(this.nativeRef, observer);
        }
        private native void native_registerObserverAsync(long _nativeRef, BluetoothAdapterObserver observer);

        @Override
        public void unregisterObserverAsync(BluetoothAdapterObserver observer)
        {
            native_unregisterObserverAsync(this.nativeRef, observer);
        }
        private native void native_unregisterObserverAsync(long _nativeRef, BluetoothAdapterObserver observer);
    }
}
