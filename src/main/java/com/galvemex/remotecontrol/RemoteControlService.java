/*
 * Contract for driving the remote control component: register and unregister the main state
 * observers and the analytic logging observer, and initialize the component for a paired device or
 * tear it down. CppProxy implements it by forwarding each call, together with a stored native
 * handle, to a matching native method; the work itself happens on the native side.
 */
package com.galvemex.remotecontrol;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @brief Provides access to the Remote Control Service component of the core.
 */
public interface RemoteControlService {

    /**
     * @brief Register observers for the basic remote control state.
     */
    void registerMainObservers(
            DeviceModelStateObserver deviceModelStateObserver,
            ErrorObserver errorObserver,
            WarningObserver warningObserver,
            BatteryStateObserver batteryStateObserver);

    /**
     * @brief Unregister observers for the basic remote control state.
     */
    void unregisterMainObservers(
            DeviceModelStateObserver deviceModelStateObserver,
            ErrorObserver errorObserver,
            WarningObserver warningObserver,
            BatteryStateObserver batteryStateObserver);

    /**
     * @brief Register observer for the Analytic Logging.
     */
    void registerAnalyticLoggingObserverAsync(
            AnalyticLoggingObserver analyticLoggingObserver);

    /**
     * @brief Unregister observer for the Analytic Logging.
     */
    void unregisterAnalyticLoggingObserverAsync(
            AnalyticLoggingObserver analyticLoggingObserver);

    /**
     * @brief Initializes the remote control component. This method is typically invoked after Bluetooth connection is established.
     *
     * @param pairedDevice  Paired device of the binaural pair to be checked.
     * @param localizationCallback callback for accessing the localized values of the presets.
     */
    void initializeRemoteControlComponentAsync(
            BinauralOptionalPairedDevice pairedDevice,
            PresetPurposeLocalizationCallback localizationCallback,
            boolean startTimerServices);

    /**
     * @brief Tears down the remote control component. This method is typically invoked before Bluetooth connection is disconnected.
     */
    void teardownRemoteControlComponentAsync();

    /**
     * Java-side proxy whose only state is the native handle and a destroyed flag; it holds no
     * observers or results itself.
     */
    final class CppProxy implements RemoteControlService
    {
        /**
         * Handle passed as the first argument of every native call; fixed for the proxy's
         * lifetime.
         */
        private final long nativeRef;
        /**
         * Guards nativeDestroy so the handle is released at most once, whether destruction comes
         * from an explicit call, from finalize, or from both.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected at construction, so every proxy that exists holds a
            // nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy()
        {
            // getAndSet flips the flag atomically, so of two racing callers only the one that saw
            // false calls nativeDestroy.
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Releases the native handle when the garbage collector finalizes the proxy; if an
            // explicit destroy already ran, the flag turns this into a no-op.
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void registerMainObservers(DeviceModelStateObserver deviceModelStateObserver, ErrorObserver errorObserver, WarningObserver warningObserver, BatteryStateObserver batteryStateObserver)
        {
            // All four observers go across in one call; unregisterMainObservers takes the same
            // four parameters.
            native_registerMainObservers(this.nativeRef, deviceModelStateObserver, errorObserver, warningObserver, batteryStateObserver);
        }
        private native void native_registerMainObservers(long _nativeRef, DeviceModelStateObserver deviceModelStateObserver, ErrorObserver errorObserver, WarningObserver warningObserver, BatteryStateObserver batteryStateObserver);

        @Override
        public void unregisterMainObservers(DeviceModelStateObserver deviceModelStateObserver, ErrorObserver errorObserver, WarningObserver warningObserver, BatteryStateObserver batteryStateObserver)
        {
            native_unregisterMainObservers(this.nativeRef, deviceModelStateObserver, errorObserver, warningObserver, batteryStateObserver);
        }
        private native void native_unregisterMainObservers(long _nativeRef, DeviceModelStateObserver deviceModelStateObserver, ErrorObserver errorObserver, WarningObserver warningObserver, BatteryStateObserver batteryStateObserver);

        @Override
        public void registerAnalyticLoggingObserverAsync(AnalyticLoggingObserver analyticLoggingObserver)
        {
            native_registerAnalyticLoggingObserverAsync(this.nativeRef, analyticLoggingObserver);
        }
        private native void native_registerAnalyticLoggingObserverAsync(long _nativeRef, AnalyticLoggingObserver analyticLoggingObserver);

        @Override
        public void unregisterAnalyticLoggingObserverAsync(AnalyticLoggingObserver analyticLoggingObserver)
        {
            native_unregisterAnalyticLoggingObserverAsync(this.nativeRef, analyticLoggingObserver);
        }
        private native void native_unregisterAnalyticLoggingObserverAsync(long _nativeRef, AnalyticLoggingObserver analyticLoggingObserver);

        @Override
        public void initializeRemoteControlComponentAsync(BinauralOptionalPairedDevice pairedDevice, PresetPurposeLocalizationCallback localizationCallback, boolean startTimerServices)
        {
            // The boolean is forwarded unchanged, and pairedDevice and localizationCallback are
            // passed as given with no null check on this side.
            native_initializeRemoteControlComponentAsync(this.nativeRef, pairedDevice, localizationCallback, startTimerServices);
        }
        private native void native_initializeRemoteControlComponentAsync(long _nativeRef, BinauralOptionalPairedDevice pairedDevice, PresetPurposeLocalizationCallback localizationCallback, boolean startTimerServices);

        @Override
        public void teardownRemoteControlComponentAsync()
        {
            // Only the handle crosses, since teardown takes no arguments.
            native_teardownRemoteControlComponentAsync(this.nativeRef);
        }
        private native void native_teardownRemoteControlComponentAsync(long _nativeRef);

        /**
         * Called solely from _djinni_private_destroy, behind the destroyed flag.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
