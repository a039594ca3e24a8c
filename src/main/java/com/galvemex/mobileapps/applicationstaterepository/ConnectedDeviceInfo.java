/*
 * Declares the Java side of a record of device descriptors, kept per Side and communication
 * channel, that observers can subscribe to. The implementation here, CppProxy, holds a handle to a
 * native object and forwards every call across JNI with that handle as the first argument, so the
 * state lives in native code, not in Java. The proxy frees its native object at most once, either
 * on an explicit destroy call or when the garbage collector finalizes it.
 */
package com.galvemex.mobileapps.applicationstaterepository;

import com.galvemex.mobileapps.audiologicalcore.Side;
import com.galvemex.mobileapps.communicationchanneldispatcher.CommunicationChannelType;

public abstract class ConnectedDeviceInfo {
    /** Removes information about which devices were last connected */
    public abstract void clearLastConnectedDevices(CommunicationChannelType channel);

    public abstract DeviceDescriptor getDeviceDescriptor(Side side, CommunicationChannelType channel);

    public abstract void setDeviceDescriptor(DeviceDescriptor deviceDescriptor, Side side, CommunicationChannelType channel);


    public abstract void registerObserver(ConnectedDeviceInfoObserver observer);

    /**
     * Unregister observer from receiving callbacks
     */
    public abstract void unregisterObserver(ConnectedDeviceInfoObserver observer);

    private static final class CppProxy extends ConnectedDeviceInfo
    {
        /**
         * Opaque native handle passed to every native method; because the constructor rejects
         * zero, a proxy never holds a zero handle.
         */
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        /**
         * The constructor is private, so Java code outside this class cannot create a proxy;
         * native code can still reach it through JNI.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet returns the old flag and sets it in one atomic step, so only the first
            // caller sees false and frees the native object; a later call from finalize or from
            // another thread does nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Frees the native object when the proxy is garbage collected, unless an explicit destroy
         * call already did it.
         */
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void clearLastConnectedDevices(CommunicationChannelType channel)
        {
            native_clearLastConnectedDevices(this.nativeRef, channel);
        }
        private native void native_clearLastConnectedDevices(long _nativeRef, CommunicationChannelType channel);

        @Override
        public DeviceDescriptor getDeviceDescriptor(Side side, CommunicationChannelType channel)
        {
            return native_getDeviceDescriptor(this.nativeRef, side, channel);
        }
        private native DeviceDescriptor native_getDeviceDescriptor(long _nativeRef, Side side, CommunicationChannelType channel);

        @Override
        public void setDeviceDescriptor(DeviceDescriptor deviceDescriptor, Side side, CommunicationChannelType channel)
        {
            native_setDeviceDescriptor(this.nativeRef, deviceDescriptor, side, channel);
        }
        private native void native_setDeviceDescriptor(long _nativeRef, DeviceDescriptor deviceDescriptor, Side side, CommunicationChannelType channel);

        @Override
        public void registerObserver(ConnectedDeviceInfoObserver observer)
        {
            native_registerObserver(this.nativeRef, observer);
        }
        private native void native_registerObserver(long _nativeRef, ConnectedDeviceInfoObserver observer);

        @Override
        public void unregisterObserver(ConnectedDeviceInfoObserver observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }
        private native void native_unregisterObserver(long _nativeRef, ConnectedDeviceInfoObserver observer);
    }
}
