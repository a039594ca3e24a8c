/*
 * Acts as a Thrift client over an IceLink data channel, forwarding device data and
 * device-disconnect notices. One binary protocol over the framed transport is wrapped twice by
 * TMultiplexedProtocol, under the names "FHI" and "NO". Both service clients therefore write to
 * the same stream, and the receiver tells their messages apart by those names. start() opens the
 * transport and stop() closes it, and transport state changes come back through didChangeState to
 * the listener. Send failures are logged and swallowed, so callers never see an exception from
 * these methods.
 */
package com.galvemex.remotesupport.manager.ds.fitting;

import com.galvemex.mobileapps.fittingchannel.FromHiService;
import com.galvemex.mobileapps.fittingchannel.NotificationFromHiService;
import com.galvemex.remotesupport.common.dto.FittingStatus;
import com.galvemex.remotesupport.common.logging.Manager;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.fitting.FittingClientListener;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMultiplexedProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

class FittingClient implements FittingTransportListener, FromHiService.Iface, NotificationFromHiService.Iface {

    private final String TAG = "manager.ds.FittingClient";

    private final FittingClientListener fittingClientListener;

    private final IceLinkTransport transport;
    private final FromHiService.Client fromHiClient;
    private final NotificationFromHiService.Client notificationFromHiClient;

    public FittingClient(FittingClientListener fittingClientListener, IceLinkTransport transport) {
        this.fittingClientListener = fittingClientListener;
        this.transport = transport;
        // Registered before start() opens the transport, so state changes from the first open
        // reach the listener.
        this.transport.addListener(this);

        TProtocol protocol = new TBinaryProtocol(transport.framed());
        TMultiplexedProtocol multiplexedProtocol;

        // The variable is reused, and each client keeps the protocol instance it was built with.
        multiplexedProtocol = new TMultiplexedProtocol(protocol, "FHI");
        fromHiClient = new FromHiService.Client.Factory().getClient(multiplexedProtocol);

        multiplexedProtocol = new TMultiplexedProtocol(protocol, "NO");
        notificationFromHiClient = new NotificationFromHiService.Client.Factory().getClient(multiplexedProtocol);
    }

    public void start(Map<String, Object> parameters, String authenticationToken, String roomId) {
        Manager.Log.i(TAG, ExtensionsKt.toPublic("start()"));

        transport.open();
    }

    public void stop() {
        Manager.Log.i(TAG, ExtensionsKt.toPublic("stop()"));

        transport.close();
    }

    // NotificationFromHiService.Iface
    @Override
    public void NotifyDeviceDisconnected(int deviceHandle) {
        try {
            // A Thrift send_ call only writes the request and does not read a reply.
            notificationFromHiClient.send_NotifyDeviceDisconnected(deviceHandle);

            Manager.Log.i(TAG, ExtensionsKt.toPublic("NotifyDeviceDisconnected() deviceHandle: " + deviceHandle));

        } catch (TTransportException e) {
            // End-of-file is logged at info level, while other transport errors are logged at
            // error level.
            if (e.getType() == TTransportException.END_OF_FILE) {
                Manager.Log.i(TAG, ExtensionsKt.toPublic("NotifyDeviceDisconnected() deviceHandle: " + deviceHandle + ", exception: " + e.getMessage()));
            } else {
                Manager.Log.e(TAG, ExtensionsKt.toPublic("NotifyDeviceDisconnected() deviceHandle: " + deviceHandle + ", exception: " + e.getMessage()));
            }
        } catch (Exception e) {
            Manager.Log.e(TAG, ExtensionsKt.toPublic("NotifyDeviceDisconnected() deviceHandle: " + deviceHandle + ", exception: " + e.getMessage()));
        }
    }

    // FittingTransportListener
    @Override
    public void didChangeState(FittingStatus status) {
        // Passed on unchanged, because this class keeps no connection state of its own.
        fittingClientListener.didChangeState(status);
    }

    // FromHiService.Iface
    @Override
    public void SendDataToFittingApp(int deviceHandle, List<ByteBuffer> databuf) {
        try {
            fromHiClient.send_SendDataToFittingApp(deviceHandle, databuf);

            // The size is the number of buffers in the list, not a byte count, and it is one when
            // the call comes from FittingManagerDS.
            Manager.Log.d(TAG, ExtensionsKt.toPublic("SendDataToFittingApp() deviceHandle: " + deviceHandle + ", size: " + databuf.size()));

        } catch (TTransportException e) {
            // Here end-of-file is logged as a warning rather than an error.
            if (e.getType() == TTransportException.END_OF_FILE) {
                Manager.Log.w(TAG, ExtensionsKt.toPublic("SendDataToFittingApp() deviceHandle: " + deviceHandle + ", exception: " + e.getMessage()));
            } else {
                Manager.Log.e(TAG, ExtensionsKt.toPublic("SendDataToFittingApp() deviceHandle: " + deviceHandle + ", exception: " + e.getMessage()));
            }

        } catch (Exception e) {
            Manager.Log.e(TAG, ExtensionsKt.toPublic("SendDataToFittingApp() deviceHandle: " + deviceHandle + ", exception: " + e.getMessage()));
        }
    }
}
