/*
 * Receives discovery events: changes between idle and running, given as old and new state, and
 * devices that appear, vanish or report a button press, each given as a DeviceDescriptorBridge. An
 * observer living in native code is wrapped in the nested proxy. The proxy forwards every callback
 * across JNI with its handle and releases that handle once, by explicit destroy or by
 * finalization.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public abstract class DiscoveryObserverBridge {
    public abstract void discoveryStateChanged(DiscoveryStateBridge oldState, DiscoveryStateBridge newState);

    public abstract void deviceDiscoveredFromBridge(DeviceDescriptorBridge descriptor);

    public abstract void deviceDisappeared(DeviceDescriptorBridge descriptor);

    public abstract void deviceButtonPressed(DeviceDescriptorBridge descriptor);

    private static final class CppProxy extends DiscoveryObserverBridge
    {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero names no native object, so the proxy refuses it before any callback can use it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet lets only the first of destroy or finalize free the native observer, even
            // if both run or two threads call destroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void discoveryStateChanged(DiscoveryStateBridge oldState, DiscoveryStateBridge newState)
        {
            native_discoveryStateChanged(this.nativeRef, oldState, newState);
        }
        private native void native_discoveryStateChanged(long _nativeRef, DiscoveryStateBridge oldState, DiscoveryStateBridge newState);

        @Override
        public void deviceDiscoveredFromBridge(DeviceDescriptorBridge descriptor)
        {
            native_deviceDiscoveredFromBridge(this.nativeRef, descriptor);
        }
        private native void native_deviceDiscoveredFromBridge(long _nativeRef, DeviceDescriptorBridge descriptor);

        @Override
        public void deviceDisappeared(DeviceDescriptorBridge descriptor)
        {
            native_deviceDisappeared(this.nativeRef, descriptor);
        }
        private native void native_deviceDisappeared(long _nativeRef, DeviceDescriptorBridge descriptor);

        @Override
        public void deviceButtonPressed(DeviceDescriptorBridge descriptor)
        {
            native_deviceButtonPressed(this.nativeRef, descriptor);
        }
        private native void native_deviceButtonPressed(long _nativeRef, DeviceDescriptorBridge descriptor);
    }
}
