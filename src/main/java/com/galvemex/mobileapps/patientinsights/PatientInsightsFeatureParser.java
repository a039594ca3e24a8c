package com.galvemex.mobileapps.patientinsights;

public abstract class PatientInsightsFeatureParser {
    public static native String toString(PatientInsightsFeature feature);

    private static final class CppProxy extends PatientInsightsFeatureParser
    {
        /**
         * Native handle; never zero once constructed.
         */
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet(true) lets only the first caller see false, so nativeDestroy runs at most
            // once even if explicit destroy and finalize race.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }
    }
}
