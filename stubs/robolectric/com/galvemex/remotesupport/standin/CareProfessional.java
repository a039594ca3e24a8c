/*
 * Stand-in for the care professional's side of a remote-support session (the fitting software, not
 * to be had): it signs in to the signalling server, joins the session's IceLink connection with the
 * two fitting data channels, and calls the app's fitting server over "ToMobileAppDataChannel" with
 * thrift's framed binary protocol, as the fitting software does.
 */
package com.galvemex.remotesupport.standin;

import com.galvemex.mobileapps.fittingchannel.CapabilityService;
import com.galvemex.mobileapps.fittingchannel.DeviceData;
import com.galvemex.mobileapps.fittingchannel.ToHiService;

import fm.icelink.Connection;
import fm.icelink.ConnectionState;
import fm.icelink.DataBuffer;
import fm.icelink.DataChannel;
import fm.icelink.DataStream;
import fm.websync.Client;
import fm.websync.ConnectArgs;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TConfiguration;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMultiplexedProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.layered.TFramedTransport;

public final class CareProfessional {
    private final Connection connection;
    private final TProtocol fittingSoftware;

    public CareProfessional(SignallingServer server, String sessionChannel) throws TException {
        Client client = new Client(server.url() + "?access_token=hcp");
        client.connect(new ConnectArgs());
        DataChannel toMobileApp = new DataChannel("ToMobileAppDataChannel");
        connection = new Connection(client, sessionChannel, new DataStream(new DataChannel("ToFittingAppDataChannel"), toMobileApp));
        fittingSoftware = new TBinaryProtocol(new TFramedTransport(new ChannelTransport(toMobileApp)));
        connection.connect();
    }

    public boolean isConnected() {
        return connection.getState() == ConnectionState.Connected;
    }

    /** The handshake of the fitting software: the services it offers, answered by the app's. */
    public List<String> negotiateServices(List<String> offered) throws TException {
        return new CapabilityService.Client(new TMultiplexedProtocol(fittingSoftware, "CA")).GetSetSupportedServices(offered);
    }

    public void sendDataToDevice(int deviceHandle, byte[] payload) throws TException {
        new ToHiService.Client(new TMultiplexedProtocol(fittingSoftware, "THI"))
                .SendDataToDevice(deviceHandle, List.of(new DeviceData(ByteBuffer.wrap(payload), 0)));
    }

    public void leave() {
        connection.close();
    }

    /** A thrift transport over a data channel: reads block until the channel brings bytes. */
    private static final class ChannelTransport extends TTransport {
        private final DataChannel channel;
        private final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
        private byte[] current = new byte[0];
        private int position;

        ChannelTransport(DataChannel channel) {
            this.channel = channel;
            channel.setOnReceive(args -> received.add(args.getDataBytes().getData()));
        }

        /**
         * Always true, and open and close do nothing, so leave() does not close this transport,
         * unlike Thrift's socket transports, whose state follows the socket.
         */
        @Override
        public boolean isOpen() {
            return true;
        }

        @Override
        public void open() {
        }

        @Override
        public void close() {
        }

        @Override
        public int read(byte[] buffer, int off, int len) throws TTransportException {
            try {
                while (position == current.length) {
                    current = received.poll(10, TimeUnit.SECONDS);
                    position = 0;
                    if (current == null) throw new TTransportException(TTransportException.TIMED_OUT, "no answer on " + channel.getLabel());
                }
            } catch (InterruptedException e) {
                throw new TTransportException(e);
            }
            int n = Math.min(len, current.length - position);
            System.arraycopy(current, position, buffer, off, n);
            position += n;
            return n;
        }

        @Override
        public void write(byte[] buffer, int off, int len) {
            channel.sendDataBytes(DataBuffer.wrap(Arrays.copyOfRange(buffer, off, off + len)));
        }

        @Override
        public TConfiguration getConfiguration() {
            return TConfiguration.DEFAULT;
        }

        /**
         * These do nothing, so no maximum message size is kept, while Thrift's endpoint transports
         * count bytes against the configuration's limit and throw once a message exceeds it.
         */
        @Override
        public void updateKnownMessageSize(long size) {
        }

        @Override
        public void checkReadBytesAvailable(long numBytes) {
        }
    }
}
