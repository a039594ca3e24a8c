/*
 * Asynchronously retrieves four metric kinds, read, write, connection and notification, each for
 * one Side, with results delivered to the supplied MetricReceiver instead of returned. The nested
 * proxy stores a native handle and forwards every request, with its side and receiver, to a
 * matching native method. It frees the handle at most once, through an explicit destroy or during
 * finalization.
 */
package com.galvemex.mobileapps.application;

import com.galvemex.mobileapps.audiologicalcore.Side;

public abstract class MetricsService {
    public abstract void getReadMetricsAsync(Side side, MetricReceiver receiver);

    public abstract void getWriteMetricsAsync(Side side, MetricReceiver receiver);

    public abstract void getConnectionMetricsAsync(Side side, MetricReceiver receiver);

    public abstract void getNotificationMetricsAsync(Side side, MetricReceiver receiver);

    /**
     * The four overrides differ only in which native method they call; each passes the handle
     * first.
     */
    private static final class CppProxy extends MetricsService
    {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws here, so no forwarded request or destroy ever sees zero.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet returns the previous flag, so concurrent or repeated destroys free the
            // handle just once.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Finalization timing is left to the garbage collector; explicit destroy releases native
         * resources sooner.
         */
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void getReadMetricsAsync(Side side, MetricReceiver receiver)
        {
            // Side and receiver go to native code unchanged; the Java method returns before any
            // metrics exist.
            native_getReadMetricsAsync(this.nativeRef, side, receiver);
        }
        private native void native_getReadMetricsAsync(long _nativeRef, Side side, MetricReceiver receiver);

        @Override
        public void getWriteMetricsAsync(Side side, MetricReceiver receiver)
        {
            native_getWriteMetricsAsync(this.nativeRef, side, receiver);
        }
        private native void native_getWriteMetricsAsync(long _nativeRef, Side side, MetricReceiver receiver);

        @Override
        public void getConnectionMetricsAsync(Side side, MetricReceiver receiver)
        {
            native_getConnectionMetricsAsync(this.nativeRef, side, receiver);
        }
        private native void native_getConnectionMetricsAsync(long _nativeRef, Side side, MetricReceiver receiver);

        @Override
        public void getNotificationMetricsAsync(Side side, MetricReceiver receiver)
        {
            native_getNotificationMetricsAsync(this.nativeRef, side, receiver);
        }
        private native void native_getNotificationMetricsAsync(long _nativeRef, Side side, MetricReceiver receiver);
    }
}
