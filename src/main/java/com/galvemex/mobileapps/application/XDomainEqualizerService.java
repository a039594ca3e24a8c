/*
 * Abstract equalizer service that sets or previews band steps for an ActionSide and registers or
 * unregisters observers. Its nested proxy forwards each of the four calls to a matching native
 * method, passing its stored handle first. The proxy refuses a zero handle. It releases the native
 * object at most once, through an atomic flag that both destroy and finalize check.
 */
package com.galvemex.mobileapps.application;

import com.galvemex.mobileapps.audiologicalcore.ActionSide;
import java.util.ArrayList;

public abstract class XDomainEqualizerService {
    public abstract void setBandsStepsAsync(ActionSide actionSide, ArrayList<Byte> bandsSteps);

    public abstract void previewBandsStepsAsync(ActionSide actionSide, ArrayList<Byte> bandsSteps);

    public abstract void registerObserverAsync(XDomainEqualizerServiceObserver observer);

    public abstract void unregisterObserverAsync(XDomainEqualizerServiceObserver observer);

    private static final class CppProxy extends XDomainEqualizerService
    {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Failing here keeps a zero handle from reaching any native method later.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // Only the call that flips the flag from false to true runs nativeDestroy; repeated or
            // concurrent calls see true and do nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Destroy runs before super.finalize, so the native object is released even if the
            // superclass finalizer throws. After an explicit destroy, this call does nothing.
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void setBandsStepsAsync(ActionSide actionSide, ArrayList<Byte> bandsSteps)
        {
            native_setBandsStepsAsync(this.nativeRef, actionSide, bandsSteps);
        }
        private native void native_setBandsStepsAsync(long _nativeRef, ActionSide actionSide, ArrayList<Byte> bandsSteps);

        @Override
        public void previewBandsStepsAsync(ActionSide actionSide, ArrayList<Byte> bandsSteps)
        {
            native_previewBandsStepsAsync(this.nativeRef, actionSide, bandsSteps);
        }
        private native void native_previewBandsStepsAsync(long _nativeRef, ActionSide actionSide, ArrayList<Byte> bandsSteps);

        @Override
        public void registerObserverAsync(XDomainEqualizerServiceObserver observer)
        {
            native_registerObserverAsync(this.nativeRef, observer);
        }
        private native void native_registerObserverAsync(long _nativeRef, XDomainEqualizerServiceObserver observer);

        @Override
        public void unregisterObserverAsync(XDomainEqualizerServiceObserver observer)
        {
            native_unregisterObserverAsync(this.nativeRef, observer);
        }
        private native void native_unregisterObserverAsync(long _nativeRef, XDomainEqualizerServiceObserver observer);
    }
}
