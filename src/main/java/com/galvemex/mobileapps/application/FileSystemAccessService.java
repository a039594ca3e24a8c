/*
 * Declares an asynchronous service that reads and writes per-side shared client data bytes and
 * lets observers subscribe to changes. Every method returns void, so nothing comes back from a
 * read call itself; the observer callback carries left and right shared data. The nested proxy
 * keeps one native handle and forwards each call, with that handle and its arguments, to a
 * matching native method.
 */
package com.galvemex.mobileapps.application;

import com.galvemex.mobileapps.audiologicalcore.Side;

public abstract class FileSystemAccessService {
    public abstract void readSharedClientDataAsync();

    public abstract void writeSharedClientDataAsync(Side side, byte[] data);

    public abstract void registerObserverAsync(FileSystemAccessServiceObserver observer);

    public abstract void unregisterObserverAsync(FileSystemAccessServiceObserver observer);

    /**
     * Each override just prepends the stored handle and calls the native method of the same name.
     */
    private static final class CppProxy extends FileSystemAccessService
    {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle fails construction with a RuntimeException, so no native call ever
            // gets zero.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet returns the old flag, so only the first of several destroy or finalize
            // calls frees the handle.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Finalization runs at no set time, if at all; calling _djinni_private_destroy directly
         * frees the native side sooner.
         */
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void readSharedClientDataAsync()
        {
            native_readSharedClientDataAsync(this.nativeRef);
        }
        private native void native_readSharedClientDataAsync(long _nativeRef);

        @Override
        public void writeSharedClientDataAsync(Side side, byte[] data)
        {
            // The byte array is handed to native code as is; Side selects which side is written.
            native_writeSharedClientDataAsync(this.nativeRef, side, data);
        }
        private native void native_writeSharedClientDataAsync(long _nativeRef, Side side, byte[] data);

        @Override
        public void registerObserverAsync(FileSystemAccessServiceObserver observer)
        {
            native_registerObserverAsync(this.nativeRef, observer);
        }
        private native void native_registerObserverAsync(long _nativeRef, FileSystemAccessServiceObserver observer);

        @Override
        public void unregisterObserverAsync(FileSystemAccessServiceObserver observer)
        {
            native_unregisterObserverAsync(this.nativeRef, observer);
        }
        private native void native_unregisterObserverAsync(long _nativeRef, FileSystemAccessServiceObserver observer);
    }
}
