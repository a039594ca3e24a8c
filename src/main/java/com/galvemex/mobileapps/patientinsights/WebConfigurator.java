/*
 * Declares the service endpoints, credentials, notification types and environment type that the
 * insights code reads, as abstract getters with no defaults. The nested CppProxy implements each
 * getter by passing a stored native handle to a matching native method, so every value comes from
 * native code on each call rather than from a Java field. The handle is released by
 * _djinni_private_destroy, which the finalizer also invokes; an AtomicBoolean makes that release
 * happen at most once.
 */
package com.galvemex.mobileapps.patientinsights;

import com.galvemex.mobileapps.application.EnvironmentType;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses must supply all fifteen getters; nothing in this class caches or validates what they
 * return.
 */
public abstract class WebConfigurator {
    public abstract String getApiKey();
    public abstract String getClientId();
    public abstract String getClientSecret();
    public abstract String getAuthenticationEndpoint();
    public abstract String getFittingSessionStorageEndpoint();
    public abstract String getFxResponseEndpoint();
    public abstract String getFxMonitorEndpoint();
    public abstract String getPatientRatingEndpoint();
    public abstract String getPatientRatingFeedbackEndpoint();
    public abstract String getSupportPageEndpoint();
    /**
     * Declared as ArrayList, so implementations must return that concrete list type rather than
     * any List.
     */
    public abstract ArrayList<String> getNotificationTypes();
    public abstract String getResponseFeedbackEndpoint();
    public abstract EnvironmentType getEnvironmentType();
    public abstract String getReverseGeocodingEndpoint();
    public abstract String getDataLoggingEndpoint();

    /**
     * Forwards every getter to native code through nativeRef and holds no other data besides the
     * destroyed flag.
     */
    private static final class CppProxy extends WebConfigurator
    {
        /**
         * Native handle: the constructor rejects zero, and the final field never changes
         * afterward.
         */
        private final long nativeRef;
        /**
         * Guards the single release: getAndSet swaps in true atomically, so every destroy call
         * after the first sees true.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle would give every native call nothing to work on, so construction fails
            // early with a RuntimeException.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy()
        {
            // For example, the first call flips false to true and calls nativeDestroy; a second
            // call, or a later finalizer run, gets true back and does nothing.
            if (!this.destroyed.getAndSet(true)) { this.nativeDestroy(this.nativeRef); }
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Releases the native side when the proxy is garbage collected, unless it was already
            // destroyed, then runs the inherited finalize.
            this._djinni_private_destroy();
            super.finalize();
        }
        public String getApiKey()
        {
            // Each getter call crosses into native code; results are not cached, so repeated calls
            // each make a native call.
            return native_getApiKey(this.nativeRef);
        }
        private native String native_getApiKey(long _nativeRef);

        public String getClientId()
        {
            return native_getClientId(this.nativeRef);
        }
        private native String native_getClientId(long _nativeRef);

        public String getClientSecret()
        {
            return native_getClientSecret(this.nativeRef);
        }
        private native String native_getClientSecret(long _nativeRef);

        public String getAuthenticationEndpoint()
        {
            return native_getAuthenticationEndpoint(this.nativeRef);
        }
        private native String native_getAuthenticationEndpoint(long _nativeRef);

        public String getFittingSessionStorageEndpoint()
        {
            return native_getFittingSessionStorageEndpoint(this.nativeRef);
        }
        private native String native_getFittingSessionStorageEndpoint(long _nativeRef);

        public String getFxMonitorEndpoint()
        {
            return native_getFxMonitorEndpoint(this.nativeRef);
        }
        private native String native_getFxMonitorEndpoint(long _nativeRef);

        public String getFxResponseEndpoint()
        {
            return native_getFxResponseEndpoint(this.nativeRef);
        }
        private native String native_getFxResponseEndpoint(long _nativeRef);

        public String getPatientRatingEndpoint()
        {
            return native_getPatientRatingEndpoint(this.nativeRef);
        }
        private native String native_getPatientRatingEndpoint(long _nativeRef);

        public String getPatientRatingFeedbackEndpoint()
        {
            return native_getPatientRatingFeedbackEndpoint(this.nativeRef);
        }
        private native String native_getPatientRatingFeedbackEndpoint(long _nativeRef);

        public String getSupportPageEndpoint()
        {
            return native_getSupportPageEndpoint(this.nativeRef);
        }
        private native String native_getSupportPageEndpoint(long _nativeRef);

        public ArrayList<String> getNotificationTypes()
        {
            return native_getNotificationTypes(this.nativeRef);
        }
        private native ArrayList<String> native_getNotificationTypes(long _nativeRef);

        public String getResponseFeedbackEndpoint()
        {
            return native_getResponseFeedbackEndpoint(this.nativeRef);
        }
        private native String native_getResponseFeedbackEndpoint(long _nativeRef);

        /**
         * The native method returns the Java EnvironmentType directly; no conversion happens on
         * the Java side.
         */
        public EnvironmentType getEnvironmentType()
        {
            return native_getEnvironmentType(this.nativeRef);
        }
        private native EnvironmentType native_getEnvironmentType(long _nativeRef);

        public String getReverseGeocodingEndpoint()
        {
            return native_getReverseGeocodingEndpoint(this.nativeRef);
        }
        private native String native_getReverseGeocodingEndpoint(long _nativeRef);

        public String getDataLoggingEndpoint()
        {
            return native_getDataLoggingEndpoint(this.nativeRef);
        }
        private native String native_getDataLoggingEndpoint(long _nativeRef);

        /**
         * Frees the native object behind nativeRef; in this class it is called only from
         * _djinni_private_destroy.
         */
        private native void nativeDestroy(long nativeRef);
    }

}
