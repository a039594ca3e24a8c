/*
 * Declares three operations: listing every emulation dataset, reading the active one and setting a
 * new active one. The nested CppProxy implements all three by passing its native handle to
 * matching native methods. The handle is released at most once, either by _djinni_private_destroy
 * or during finalization.
 */
package com.galvemex.mobileapps.userinterface;

import java.util.ArrayList;

public abstract class EmulationDatasetService {
    public abstract ArrayList<EmulationDataSet> getAllDatasets();

    public abstract EmulationDataSet getActiveDataset();

    public abstract void setActiveDataset(EmulationDataSet dataset);

    private static final class CppProxy extends EmulationDatasetService
    {
        /**
         * Opaque handle passed as the first argument of every native call; the constructor
         * guarantees it is nonzero.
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
            // getAndSet reads and sets the flag in one atomic step. If an explicit call and
            // finalize race, only the one that sees false frees the handle.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public ArrayList<EmulationDataSet> getAllDatasets()
        {
            return native_getAllDatasets(this.nativeRef);
        }
        private native ArrayList<EmulationDataSet> native_getAllDatasets(long _nativeRef);

        @Override
        public EmulationDataSet getActiveDataset()
        {
            return native_getActiveDataset(this.nativeRef);
        }
        private native EmulationDataSet native_getActiveDataset(long _nativeRef);

        @Override
        public void setActiveDataset(EmulationDataSet dataset)
        {
            native_setActiveDataset(this.nativeRef, dataset);
        }
        private native void native_setActiveDataset(long _nativeRef, EmulationDataSet dataset);
    }
}
