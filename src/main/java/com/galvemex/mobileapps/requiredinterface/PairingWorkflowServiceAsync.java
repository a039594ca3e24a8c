/*
 * Gives Java callers an abstract pairing service whose work runs in native code: pairing, reading
 * pairing history, removing earlier pairings, asking whether paired or binaurally paired devices
 * exist, and adding or removing observers. Every method returns void, so answers reach the caller
 * only through the observer or receiver object passed in. The nested CppProxy holds a long handle
 * to the native object and sends it, with each argument, to a matching native method. The native
 * side is asked to destroy the handle at most once.
 */
package com.galvemex.mobileapps.requiredinterface;

import com.galvemex.mobileapps.hdpairing.FittingDevicesInfo;
import com.galvemex.mobileapps.hdpairing.PairingServiceGetPairingHistoryObserver;
import com.galvemex.mobileapps.hdpairing.PairingServiceObserver;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PairingWorkflowServiceAsync {
    public abstract void pairAsync(FittingDevicesInfo fittingDevicesInfo);

    public abstract void getPairingHistoryAsync(PairingServiceGetPairingHistoryObserver pairingServiceGetPairingHistoryObserver);

    /**
     * These three queries return nothing and take only a receiver, so a caller who wants the
     * answer must pass a receiver rather than read a return value.
     */
    public abstract void removePreviousPairingsAsync(RemovePreviousPairingsReceiver removePreviousPairingsReceiver);

    public abstract void hasBinauralPairedDevicesAsync(HasBinauralPairedDevicesReceiver hasBinauralPairedDevicesReceiver);

    public abstract void hasPairedDevicesAsync(HasPairedDevicesReceiver hasPairedDevicesReceiver);

    public abstract void registerObserverAsync(PairingServiceObserver pairingServiceObserver);

    public abstract void unregisterObserverAsync(PairingServiceObserver pairingServiceObserver);

    /**
     * The private constructor keeps Java code outside this class from creating proxies, and a
     * nonzero handle is required because zero would mean there is no native object.
     */
    private static final class CppProxy extends PairingWorkflowServiceAsync {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            // The atomic getAndSet returns the old flag, so only the first caller sees false and
            // frees the native object, whether that caller is an explicit destroy or finalize.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Acts as a fallback release at garbage collection; after an earlier call to
         * _djinni_private_destroy, this step does nothing on the native side.
         */
        protected void finalize() throws java.lang.Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void pairAsync(FittingDevicesInfo fittingDevicesInfo) {
            // Each forwarding method passes its argument straight through with the handle, and
            // Java makes no null or state check before the native call.
            native_pairAsync(this.nativeRef, fittingDevicesInfo);
        }

        private native void native_pairAsync(long _nativeRef, FittingDevicesInfo fittingDevicesInfo);

        @Override
        public void getPairingHistoryAsync(PairingServiceGetPairingHistoryObserver pairingServiceGetPairingHistoryObserver) {
            native_getPairingHistoryAsync(this.nativeRef, pairingServiceGetPairingHistoryObserver);
        }

        private native void native_getPairingHistoryAsync(long _nativeRef, PairingServiceGetPairingHistoryObserver pairingServiceGetPairingHistoryObserver);

        @Override
        public void removePreviousPairingsAsync(RemovePreviousPairingsReceiver removePreviousPairingsReceiver) {
            native_removePreviousPairingsAsync(this.nativeRef, removePreviousPairingsReceiver);
        }

        private native void native_removePreviousPairingsAsync(long _nativeRef, RemovePreviousPairingsReceiver removePreviousPairingsReceiver);

        @Override
        public void hasBinauralPairedDevicesAsync(HasBinauralPairedDevicesReceiver hasBinauralPairedDevicesReceiver) {
            native_hasBinauralPairedDevicesAsync(this.nativeRef, hasBinauralPairedDevicesReceiver);
        }

        private native void native_hasBinauralPairedDevicesAsync(long _nativeRef, HasBinauralPairedDevicesReceiver hasBinauralPairedDevicesReceiver);

        @Override
        public void hasPairedDevicesAsync(HasPairedDevicesReceiver hasPairedDevicesReceiver) {
            native_hasPairedDevicesAsync(this.nativeRef, hasPairedDevicesReceiver);
        }

        private native void native_hasPairedDevicesAsync(long _nativeRef, HasPairedDevicesReceiver hasPairedDevicesReceiver);

        @Override
        public void registerObserverAsync(PairingServiceObserver pairingServiceObserver) {
            native_registerObserverAsync(this.nativeRef, pairingServiceObserver);
        }

        private native void native_registerObserverAsync(long _nativeRef, PairingServiceObserver pairingServiceObserver);

        @Override
        public void unregisterObserverAsync(PairingServiceObserver pairingServiceObserver) {
            native_unregisterObserverAsync(this.nativeRef, pairingServiceObserver);
        }

        private native void native_unregisterObserverAsync(long _nativeRef, PairingServiceObserver pairingServiceObserver);
    }
}
