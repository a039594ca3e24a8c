/*
 * Adapts an IceLink data channel, found by name, into a Thrift byte transport. Each message from
 * the channel's receive callback is appended to one fixed direct buffer. read() waits on this
 * object's monitor until that buffer holds bytes or the channel is dropped. write() sends each
 * chunk out at once as one channel message, and channel state changes are mapped to a GeneralState
 * and reported to the single listener, which must be set before open().
 */
package com.galvemex.remotesupport.manager.ds.fitting;

import com.galvemex.remotesupport.common.dto.FittingStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Manager;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.ds.shared.DataStreamProvider;

import fm.icelink.DataBuffer;
import fm.icelink.DataChannel;
import fm.icelink.DataChannelReceiveArgs;
import fm.icelink.IAction1;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.thrift.TConfiguration;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.layered.TFramedTransport;

public class IceLinkTransport extends TTransport
{
    private final static String TAG = "IceLinkTransport";
    /**
     * 80 * 1024 = 81920 bytes caps both one received message and all unread data held at once.
     */
    private final static int BUFFER_SIZE = 80 * 1024;

    private FittingTransportListener listener;
    /**
     * Last state set by update(); isOpen() is true only while it is STARTED.
     */
    private GeneralStatus.GeneralState fittingEntityState;
    
    private final String channelName;
    private final boolean isServer;
    /**
     * Kept in write mode between calls, so position() is the number of unread bytes.
     */
    private final ByteBuffer dataBuffer;
    private DataChannel dataChannel;
    private final IAction1<DataChannel> onStateChanged;

    public IceLinkTransport( String channelName, boolean isServer )
    {
        this.channelName = channelName;
        this.isServer = isServer;
        this.dataBuffer = ByteBuffer.allocateDirect( BUFFER_SIZE );
        fittingEntityState = GeneralStatus.GeneralState.STOPPED;
        // Runs on the channel's thread; taking the transport lock keeps state updates in step with
        // open(), close() and read().
        this.onStateChanged = new IAction1<DataChannel>(){
            public void invoke(DataChannel dataChannel){
                synchronized (IceLinkTransport.this){
                    update(dataChannel, null );
                }
            };
        };
    }

    public void addListener( FittingTransportListener listener )
    {
        this.listener = listener;
    }

    public boolean isOpen()
    {
        return fittingEntityState == GeneralStatus.GeneralState.STARTED;
    }

    public void open()
    {
        RemoteSupportError rse = null;
        synchronized (this) {
            // If no channel is registered under this name, update() reports STOPPED together with
            // an error.
            dataChannel = DataStreamProvider.GetDataChannel(channelName);
            if (null != dataChannel) {
                dataChannel.setOnReceive((DataChannelReceiveArgs args) -> {
                    onDataReceived(args.getDataBytes().getData());
                });
                dataChannel.addOnStateChange(onStateChanged);
            } else {
                rse = new RemoteSupportError(channelName + " open() dataChannel: null");
            }
            update(dataChannel, rse);
        }
    }

    public void close()
    {
        synchronized (this) {
            // stop() nulls dataChannel, so update(null, null) then reports STOPPED with no error;
            // its second stop(null) only clears and notifies again.
            stop(dataChannel);
            update(null, null);
        }
    }

    private void stop( DataChannel dc )
    {   
        synchronized ( this ) {
            if ( null != dc )
            {
                dc.setOnReceive( null );
                dc.removeOnStateChange( onStateChanged );
            }
            dataChannel = null;
            // Wakes a waiting read(), which then sees no channel and throws END_OF_FILE.
            notifyAll();
        }
    }

    private void update( DataChannel dataChannel, RemoteSupportError rse )
    {
        // A missing channel or an error always means STOPPED with the callbacks detached.
        if (null != rse || null == dataChannel) {
            fittingEntityState = GeneralStatus.GeneralState.STOPPED;
            stop(dataChannel);
        } else {
            switch ( dataChannel.getState() )
            {
                case New:
                case Closed:
                    fittingEntityState = GeneralStatus.GeneralState.STOPPED;
                    break;

                case Connecting:
                    fittingEntityState = GeneralStatus.GeneralState.STARTING;
                    break;

                case Connected:
                    fittingEntityState = GeneralStatus.GeneralState.STARTED;
                    break;

                // Any other channel state also detaches the callbacks and drops the channel.
                default:
                    fittingEntityState = GeneralStatus.GeneralState.STOPPED;
                    stop(dataChannel);
            }
        }
        // Sent on every update, even when the state has not changed; a listener must be set, or
        // this dereferences null.
        listener.didChangeState( new FittingStatus( isServer ? FittingStatus.FittingEntity.SERVER_TRANSPORT : FittingStatus.FittingEntity.CLIENT_TRANSPORT, fittingEntityState, rse ) );
    }

    public int read(byte[] buffer, int off, int len) throws TTransportException
    {
        synchronized (this) {
            // Block until data arrives or the channel is stopped
            while (0 == dataBuffer.position() && null != dataChannel) {
                try {
                    wait();
                }
                catch ( InterruptedException e )
                {
                    Manager.Log.w(TAG, ExtensionsKt.toPublic(channelName + " read() exception: " + e.getMessage()));
                    // Restores the interrupt flag before failing the read.
                    Thread.currentThread().interrupt();
                    throw new TTransportException( TTransportException.UNKNOWN, e );
                }
            }
            if (null == dataChannel) {
                throw new TTransportException(TTransportException.END_OF_FILE);
            } else {
                // Example: 100 bytes are buffered and len is 40. flip() sets limit 100 and
                // position 0, get() copies 40 bytes, and compact() moves the other 60 to the
                // front, leaving position 60 back in write mode.
                int bytesRead = Math.min(len, dataBuffer.position());
                ((Buffer) dataBuffer).flip();
                dataBuffer.get(buffer, off, bytesRead);
                dataBuffer.compact();
                return bytesRead;
            }
        }
    }

	public void write(byte[] buffer, int off, int len) throws TTransportException
    {
        DataChannel dc;
        // The lock is held only to take a snapshot of the channel; the send happens outside it.
        synchronized ( this ) {
            dc = dataChannel;
        }
        if ( null != dc )
        {
            // DataBuffer.wrap takes a whole array, so the requested slice is copied out first.
            byte[] bytesToSend = Arrays.copyOfRange( buffer, off, off + len );
            dc.sendDataBytes( DataBuffer.wrap( bytesToSend ) );
        }
        else
        {
            throw new TTransportException( TTransportException.END_OF_FILE );
        }
    }

    /**
     * This transport in length-prefixed frames. Thrift's framed transport declares a
     * TTransportException since 0.14, which it does not raise for an unopened transport.
     */
    TFramedTransport framed()
    {
        try {
            return new TFramedTransport( this );
        } catch ( TTransportException e ) {
            throw new IllegalStateException( e );
        }
    }

    /**
     * TTransport requires these three methods; here the configuration is the fixed default and the
     * size checks do nothing.
     */
    public TConfiguration getConfiguration()
    {
        return TConfiguration.DEFAULT;
    }

    public void updateKnownMessageSize( long size )
    {
    }

    public void checkReadBytesAvailable( long numBytes )
    {
    }

    private void onDataReceived( byte[] bytes ) {
        int length = bytes.length;
        // Empty messages and messages over BUFFER_SIZE are logged and dropped.
        if ( 0 == length ||  BUFFER_SIZE < length )
        {
            Manager.Log.e(TAG, ExtensionsKt.toPublic(channelName + " onDataReceived() BUFFER_SIZE: " + BUFFER_SIZE + ", length: " + length));
        }
        else {
            synchronized (this) {
                int p = dataBuffer.position();
                // Limit is the capacity in write mode, so a message that does not fit after the
                // unread bytes is dropped whole. For example, 81000 unread bytes plus 1000
                // incoming gives 82000, which is more than 81920.
                if (dataBuffer.limit() < p + length) {
                    Manager.Log.e(TAG, ExtensionsKt.toPublic(channelName + " onDataReceived() BUFFER_SIZE: " + BUFFER_SIZE + ", length: " + length + ", p: " + p ) );
                } else {
                    dataBuffer.put(bytes);
                    // Wakes read() now that data is buffered.
                    notifyAll();
                }
            }
        }
	}
}
