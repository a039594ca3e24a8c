/*
 * Implements FittingManager by pairing a FittingClient and a FittingServer, each on its own
 * IceLinkTransport data channel. The add listener methods build these objects directly. Every
 * start, stop, send and disconnect call is posted to one background HandlerThread, so the work
 * runs off the caller's thread in post order. For each side, the add listener method must run
 * before that side's other calls, because the posted task dereferences the field it sets.
 */
package com.galvemex.remotesupport.manager.ds.fitting;

import android.os.Handler;
import android.os.HandlerThread;

import com.galvemex.remotesupport.common.logging.Manager;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.fitting.FittingClientListener;
import com.galvemex.remotesupport.manager.fitting.FittingManager;
import com.galvemex.remotesupport.manager.fitting.FittingServerListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FittingManagerDS implements FittingManager {

    private static final String TAG = FittingManagerDS.class.getSimpleName();

    /**
     * This field is null until addClientListener runs, and a later call replaces it with a new
     * client on a new transport.
     */
    private FittingClient fittingClient;
    private FittingServer fittingServer;

    private final Handler handler;

    public FittingManagerDS() {

        // A single looper thread makes the posted tasks run one at a time, in the order they were
        // posted.
        final HandlerThread thread = new HandlerThread(TAG);
        thread.start();

        handler = new Handler(thread.getLooper());
    }

    @Override
    public void addClientListener(FittingClientListener fittingClientListener) {
        Manager.Log.d(TAG, ExtensionsKt.toPublic("addClientListener()"));

        // The client and server use different channel names and opposite values of the second
        // argument.
        final IceLinkTransport transport = new IceLinkTransport("ToFittingAppDataChannel", false);
        fittingClient = new FittingClient(fittingClientListener, transport);
    }

    @Override
    public void addServerListener(FittingServerListener fittingServerListener) {
        Manager.Log.d(TAG, ExtensionsKt.toPublic("addServerListener()"));

        final IceLinkTransport transport = new IceLinkTransport("ToMobileAppDataChannel", true);
        fittingServer = new FittingServer(fittingServerListener, transport);
    }

    @Override
    public void startClient(Map<String, Object> parameters, String authenticationToken, Object presencePayload, final String roomId) {
        // Returns before the client starts, so a missing client shows up as a NullPointerException
        // on the handler thread, not in the caller.
        handler.post(() -> {
            // The values are wrapped in toPrivate, while the fixed labels use toPublic;
            // presencePayload is only logged.
            Manager.Log.i(TAG, ExtensionsKt.toPublic("startClient() roomId: "), ExtensionsKt.toPrivate(roomId),
                    ExtensionsKt.toPublic("authenticationToken:"), ExtensionsKt.toPrivate(authenticationToken),
                    ExtensionsKt.toPublic("presencePayload:"), ExtensionsKt.toPrivate(String.valueOf(presencePayload)),
                    ExtensionsKt.toPublic("parameters:"), ExtensionsKt.toPrivate(parameters));

            fittingClient.start(parameters, authenticationToken, roomId);
        });
    }

    @Override
    public void startServer(Map<String, Object> parameters, String authenticationToken, Object presencePayload, final String roomId) {
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("startServer() roomId: "), ExtensionsKt.toPrivate(roomId),
                    ExtensionsKt.toPublic("authenticationToken:"), ExtensionsKt.toPrivate(authenticationToken),
                    ExtensionsKt.toPublic("presencePayload:"), ExtensionsKt.toPrivate(String.valueOf(presencePayload)),
                    ExtensionsKt.toPublic("parameters:"), ExtensionsKt.toPrivate(parameters));

            fittingServer.start(parameters, authenticationToken, roomId);
        });
    }

    @Override
    public void stopClient() {
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("stopClient()"));

            fittingClient.stop();
        });
    }

    @Override
    public void stopServer() {
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("stopServer()"));

            fittingServer.stop();
        });
    }

    @Override
    public void didDisconnectDeviceHandle(int deviceHandle) {
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("didDisconnectDeviceHandle() deviceHandle: " + deviceHandle));

            fittingClient.NotifyDeviceDisconnected(deviceHandle);
        });
    }

    @Override
    public void sendData(int deviceHandle, byte[] data) {
        handler.post(() -> {
            // A null data array throws here, on the handler thread.
            Manager.Log.d(TAG, ExtensionsKt.toPublic("sendData() deviceHandle: " + deviceHandle + ", length: " + data.length));

            // ByteBuffer.wrap does not copy, so any changes the caller makes to data before this
            // task runs are what gets sent.
            final List<ByteBuffer> dataBuffers = getByteBufferList(data);
            fittingClient.SendDataToFittingApp(deviceHandle, dataBuffers);
        });
    }

    /**
     * Wraps the whole array as one buffer without copying: a 10-byte array gives a list of one
     * buffer with position 0 and 10 bytes remaining.
     */
    private static List<ByteBuffer> getByteBufferList(byte[] data) {
        final List<ByteBuffer> byteBufferList = new ArrayList<ByteBuffer>();
        byteBufferList.add(ByteBuffer.wrap(data));

        return byteBufferList;
    }
}
