/*
 * Declares the rating operations as abstract methods: submitting a rating, getting and submitting
 * an activation code, automatic activation, deactivation, and observer registration. The nested
 * CppProxy implements every one by forwarding its arguments, after its stored nativeRef, to a
 * matching native method. Every method returns void, and any receiver or observer is passed to
 * native code as is. The proxy also owns the release of its native handle, which an atomic flag
 * limits to a single run.
 */
package com.galvemex.mobileapps.patientinsights;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PatientRatingService {

    public abstract void submitPatientRatingAsync(PatientRating rating);

    public abstract void getActivationCodeAsync(String validationUrl, ActivationCodeReceiver onComplete);

    public abstract void submitActivationCodeAsync(
            String activationCode,
            int utcSecondOffset,
            SubmitActivationCodeReceiver onComplete);

    public abstract void activateAutomaticallyAsync(
            String validationUrl,
            int utcSecondOffset,
            SubmitActivationCodeReceiver onComplete);

    public abstract void deactivateAsync(DeactivateReceiver onComplete);

    public abstract void registerObserverAsync(PatientRatingServiceObserver observer);

    public abstract void unregisterObserverAsync(PatientRatingServiceObserver observer);

    /**
     * Private class with a private constructor, so other Java code cannot construct it through
     * normal calls; each instance holds the one handle that all its forwarded calls pass first.
     */
    private static final class CppProxy extends PatientRatingService
    {
        private final long nativeRef;
        /**
         * Starts false and flips to true on the first destroy; getAndSet makes the check and the
         * flip one atomic step, so two threads destroying at once still reach nativeDestroy only
         * once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected at construction, so every proxy that exists holds a
            // nonzero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Runs destroy during finalization too; if it was already called explicitly, the flag
            // is already true and nativeDestroy is skipped, so the handle is released once
            // whichever path runs first.
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void submitPatientRatingAsync(PatientRating rating)
        {
            // Each override passes nativeRef and its own arguments, in declared order, to the
            // native method declared just below it, with no checks of its own.
            native_submitPatientRatingAsync(this.nativeRef, rating);
        }
        private native void native_submitPatientRatingAsync(long _nativeRef, PatientRating rating);

        @Override
        public void getActivationCodeAsync(String validationUrl, ActivationCodeReceiver onComplete)
        {
            native_getActivationCodeAsync(this.nativeRef, validationUrl, onComplete);
        }
        private native void native_getActivationCodeAsync(long _nativeRef, String validationUrl, ActivationCodeReceiver onComplete);

        @Override
        public void submitActivationCodeAsync(String activationCode, int utcSecondOffset, SubmitActivationCodeReceiver onComplete)
        {
            native_submitActivationCodeAsync(this.nativeRef, activationCode, utcSecondOffset, onComplete);
        }
        private native void native_submitActivationCodeAsync(long _nativeRef, String activationCode, int utcSecondOffset, SubmitActivationCodeReceiver onComplete);

        @Override
        public void activateAutomaticallyAsync(String path, int utcSecondOffset, SubmitActivationCodeReceiver onComplete)
        {
            // The parameter named path here fills the validationUrl slot of the abstract
            // declaration and is passed through unchanged.
            native_activateAutomaticallyAsync(this.nativeRef, path, utcSecondOffset, onComplete);
        }
        private native void native_activateAutomaticallyAsync(long _nativeRef, String path, int utcSecondOffset, SubmitActivationCodeReceiver onComplete);

        @Override
        public void deactivateAsync(DeactivateReceiver onComplete)
        {
            native_deactivateAsync(this.nativeRef, onComplete);
        }
        private native void native_deactivateAsync(long _nativeRef, DeactivateReceiver onComplete);

        @Override
        public void registerObserverAsync(PatientRatingServiceObserver observer)
        {
            native_registerObserverAsync(this.nativeRef, observer);
        }
        private native void native_registerObserverAsync(long _nativeRef, PatientRatingServiceObserver observer);

        @Override
        public void unregisterObserverAsync(PatientRatingServiceObserver observer)
        {
            native_unregisterObserverAsync(this.nativeRef, observer);
        }
        private native void native_unregisterObserverAsync(long _nativeRef, PatientRatingServiceObserver observer);
    }
}
