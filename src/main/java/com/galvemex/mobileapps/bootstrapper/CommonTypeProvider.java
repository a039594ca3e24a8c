/*
 * Gives Java code access to services that live in the native core. The static native create takes
 * the platform's callbacks in a NativeTypeProvider and returns a CommonTypeProvider. The nested
 * proxy answers each abstract getter by passing its native handle to a matching private native
 * method across JNI. It releases that handle at most once, either through an explicit destroy call
 * or when the garbage collector finalizes the proxy.
 */
package com.galvemex.mobileapps.bootstrapper;

import com.galvemex.mobileapps.analytics.UserPropertyRepository;
import com.galvemex.mobileapps.application.ConnectionService;
import com.galvemex.mobileapps.application.DemoService;
import com.galvemex.mobileapps.application.FileSystemAccessService;
import com.galvemex.mobileapps.application.HIDataCaptureService;
import com.galvemex.mobileapps.applicationstaterepository.ConnectedDeviceInfo;
import com.galvemex.mobileapps.applicationstaterepository.UserConsent;
import com.galvemex.mobileapps.patientinsights.PatientRatingService;
import com.galvemex.mobileapps.patientinsights.SituationProblemTypeMapper;
import com.galvemex.mobileapps.patientinsights.WebConfigurator;
import com.galvemex.mobileapps.requiredinterface.DiscoveryWorkflowServiceAsync;
import com.galvemex.mobileapps.requiredinterface.PairingWorkflowServiceAsync;
import com.galvemex.mobileapps.userinterface.EmulationDatasetService;

public abstract class CommonTypeProvider {
    public abstract UserConsent getUserConsent();

    public abstract ConnectedDeviceInfo getConnectedDeviceInfo();

    public abstract UserPropertyRepository getUserPropertyRepository();

    public abstract EmulationDatasetService getEmulationDatasetService();

    public abstract DemoService getDemoService();

    public abstract DiscoveryWorkflowServiceAsync getDiscoveryWorkflowServiceAsync();

    public abstract PairingWorkflowServiceAsync getPairingWorkflowServiceAsync();

    public abstract PatientRatingService getPatientRatingService();

    public abstract SituationProblemTypeMapper getSituationProblemTypeMapper();

    public abstract WebConfigurator getWebConfigurator();

    public abstract ConnectionService getConnectionService();

    public abstract HIDataCaptureService getHIDataCaptureService();

    public abstract FileSystemAccessService getFileSystemAccessService();

    /**
     * Implemented in native code. The core receives the platform's services through the given
     * NativeTypeProvider and hands back a provider whose getters reach into the core.
     */
    public static native CommonTypeProvider create(NativeTypeProvider nativeTypeProvider);

    /**
     * Java face of a native object. Every override below does no work of its own: it passes
     * nativeRef to the private native method of the same name, and the answer comes from the
     * native side.
     */
    private static final class CppProxy extends CommonTypeProvider
    {
        /**
         * Opaque handle to the native object. The constructor guarantees it is never zero, and it
         * stays fixed for the proxy's life.
         */
        private final long nativeRef;
        /**
         * Flips to true once the native object has been released, so the handle is never freed
         * twice.
         */
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle names no native object, so the proxy is refused at construction
            // instead of failing on its first call.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet makes release idempotent and safe across threads. Of an explicit call, a
            // repeated call and the finalizer, only the first to flip the flag reaches
            // nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Fallback release for a proxy that is collected without an explicit destroy. If destroy
         * already ran, the flag makes this call a no-op.
         */
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public UserConsent getUserConsent()
        {
            return native_getUserConsent(this.nativeRef);
        }
        private native UserConsent native_getUserConsent(long _nativeRef);

        @Override
        public ConnectedDeviceInfo getConnectedDeviceInfo()
        {
            return native_getConnectedDeviceInfo(this.nativeRef);
        }
        private native ConnectedDeviceInfo native_getConnectedDeviceInfo(long _nativeRef);

        @Override
        public UserPropertyRepository getUserPropertyRepository()
        {
            return native_getUserPropertyRepository(this.nativeRef);
        }
        private native UserPropertyRepository native_getUserPropertyRepository(long _nativeRef);

        @Override
        public EmulationDatasetService getEmulationDatasetService()
        {
            return native_getEmulationDatasetService(this.nativeRef);
        }
        private native EmulationDatasetService native_getEmulationDatasetService(long _nativeRef);

        @Override
        public DemoService getDemoService()
        {
            return native_getDemoService(this.nativeRef);
        }
        private native DemoService native_getDemoService(long _nativeRef);

        @Override
        public DiscoveryWorkflowServiceAsync getDiscoveryWorkflowServiceAsync()
        {
            return native_getDiscoveryWorkflowServiceAsync(this.nativeRef);
        }
        private native DiscoveryWorkflowServiceAsync native_getDiscoveryWorkflowServiceAsync(long _nativeRef);

        @Override
        public PairingWorkflowServiceAsync getPairingWorkflowServiceAsync()
        {
            return native_getPairingWorkflowServiceAsync(this.nativeRef);
        }
        private native PairingWorkflowServiceAsync native_getPairingWorkflowServiceAsync(long _nativeRef);

        @Override
        public PatientRatingService getPatientRatingService()
        {
            return native_getPatientRatingService(this.nativeRef);
        }
        private native PatientRatingService native_getPatientRatingService(long _nativeRef);

        @Override
        public SituationProblemTypeMapper getSituationProblemTypeMapper()
        {
            return native_getSituationProblemTypeMapper(this.nativeRef);
        }
        private native SituationProblemTypeMapper native_getSituationProblemTypeMapper(long _nativeRef);

        @Override
        public WebConfigurator getWebConfigurator()
        {
            return native_getWebConfigurator(this.nativeRef);
        }
        private native WebConfigurator native_getWebConfigurator(long _nativeRef);

        @Override
        public ConnectionService getConnectionService()
        {
            return native_getConnectionService(this.nativeRef);
        }
        private native ConnectionService native_getConnectionService(long _nativeRef);

        @Override
        public HIDataCaptureService getHIDataCaptureService()
        {
            return native_getHIDataCaptureService(this.nativeRef);
        }
        private native HIDataCaptureService native_getHIDataCaptureService(long _nativeRef);

        @Override
        public FileSystemAccessService getFileSystemAccessService()
        {
            return native_getFileSystemAccessService(this.nativeRef);
        }
        private native FileSystemAccessService native_getFileSystemAccessService(long _nativeRef);
    }
}
