/*
 * Serves Thrift calls that arrive over an IceLink data channel and hands their effects to a
 * FittingServerListener. The constructor registers with the transport and builds one multiplexed
 * processor that routes six service names to this object. All of them use the binary protocol over
 * a framed layer of that transport. start() opens the transport and runs the request loop on a new
 * thread, and stop() clears the loop flag, closes the transport so the blocked read fails, then
 * waits until run() notifies that the loop has ended. Transport state changes and received
 * payloads pass straight through to the listener.
 */
package com.galvemex.remotesupport.manager.ds.fitting;

import com.galvemex.mobileapps.fittingchannel.BinauralSynchronizationService;
import com.galvemex.mobileapps.fittingchannel.CapabilityService;
import com.galvemex.mobileapps.fittingchannel.ControlService;
import com.galvemex.mobileapps.fittingchannel.DeviceData;
import com.galvemex.mobileapps.fittingchannel.ErrorCode;
import com.galvemex.mobileapps.fittingchannel.ExclusiveAccessService;
import com.galvemex.mobileapps.fittingchannel.MobileAppException;
import com.galvemex.mobileapps.fittingchannel.RebootService;
import com.galvemex.mobileapps.fittingchannel.ToHiService;
import com.galvemex.remotesupport.common.dto.FittingStatus;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Manager;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.fitting.FittingServerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.TMultiplexedProcessor;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.layered.TFramedTransport;

public class FittingServer
    implements FittingTransportListener, Runnable, BinauralSynchronizationService.Iface, CapabilityService.Iface,
    ControlService.Iface, ExclusiveAccessService.Iface, ToHiService.Iface, RebootService.Iface
{
    private final String TAG = "manager.ds.FittingServer";
    
    /**
     * Set by start(), cleared by stop() or by run() after a failure; run() keeps serving only
     * while it is true.
     */
    private boolean started;
    private final FittingServerListener fittingServerListener;
    private final IceLinkTransport transport;
    private final TProcessor processor;
    /**
     * One protocol object is passed as both input and output to process(), so replies go back over
     * the same framed channel the request came in on.
     */
    private final TProtocol protocol;

    public FittingServer(FittingServerListener listener, IceLinkTransport transport )
    {
        this.fittingServerListener = listener;
        this.transport = transport;
        // Must come before transport.open(), because open() reports its state through this
        // listener straight away.
        this.transport.addListener( this );

        // The framed layer makes the processor read and write whole length-prefixed messages over
        // the byte-stream transport.
        TFramedTransport framedTransport = this.transport.framed();
        this.protocol = new TBinaryProtocol( framedTransport );

        // Each incoming call name carries one of these prefixes before the method name; a call
        // whose prefix is not registered makes process() throw, which ends the loop.
        TMultiplexedProcessor mp = new TMultiplexedProcessor();
        mp.registerProcessor( "BS", new BinauralSynchronizationService.Processor<>(this) );
        mp.registerProcessor( "CA", new CapabilityService.Processor<>( this ) );
        mp.registerProcessor( "CO", new ControlService.Processor<>( this ) );
        mp.registerProcessor( "EX", new ExclusiveAccessService.Processor<>( this ) );
        mp.registerProcessor( "THI", new ToHiService.Processor<>( this ) );
        mp.registerProcessor( "RB", new RebootService.Processor<>( this ) );
        this.processor = mp;
    }

    /**
     * None of the three parameters is read here. A call while already started does nothing; open()
     * runs on the caller's thread before the loop thread exists.
     */
    public void start( Map<String,Object> options, String rsTcId, String iceRemoteForDs )
    {
        if ( !started )
        {
            Manager.Log.i( TAG, ExtensionsKt.toPublic( "start()") );
            transport.open();
            started = true;
            new Thread(this ).start();
        }
    }

    public void stop()
    {
        // run() notifies on this same monitor; wait() releases it so run() can enter its
        // synchronized block, after which stop() returns.
        synchronized ( this ) {
            if ( started )
            {
                Manager.Log.i( TAG, ExtensionsKt.toPublic( "stop()") );
                started = false;
                // Closing clears the transport's channel, so its blocked read() throws END_OF_FILE
                // and process() returns with an exception.
                transport.close();
                try
                {
                    // Any exception here, such as an interruption, is logged and stop() returns
                    // anyway.
                    wait();
                }
                catch( Exception e )
                {
                    Manager.Log.w( TAG, ExtensionsKt.toPublic( " stop() exception: " + e.getMessage() ) );
                }
            }
        }
    }

    public void run()
    {
        Manager.Log.i( TAG, ExtensionsKt.toPublic( "run() start") );
        // Listener sees STARTED, then STOPPING with the error if the loop fails, then STOPPED once
        // the loop has ended.
        fittingServerListener.didChangeState( new FittingStatus( FittingStatus.FittingEntity.SERVER_LOOP, GeneralStatus.GeneralState.STARTED, null ) );
        while ( started )
        {
            try {
                // Blocks in the transport's read() until a framed request arrives, dispatches it
                // to one of the methods below, and writes the reply.
                processor.process( protocol, protocol );
            }
            catch (Exception e) {
                Manager.Log.i( TAG, ExtensionsKt.toPublic( "run() exception: " + e.getMessage() ) );
                // After stop() the transport is already closed and started is false, so only a
                // failure that stop() did not cause closes it here.
                if ( started )
                {
                    transport.close();
                }
                fittingServerListener.didChangeState( new FittingStatus( FittingStatus.FittingEntity.SERVER_LOOP,
                    GeneralStatus.GeneralState.STOPPING,
                    new RemoteSupportError( e ) ) );
                // Any exception that escapes process() ends the loop, and start() can then be
                // called again.
                started = false;
            }
        }
        Manager.Log.i( TAG, ExtensionsKt.toPublic( "run(): end") );
        synchronized (this) {
            // Wakes stop() if it is waiting for the loop to end.
            notifyAll();
        }
        fittingServerListener.didChangeState( new FittingStatus( FittingStatus.FittingEntity.SERVER_LOOP, GeneralStatus.GeneralState.STOPPED, null ) );
    }

    /**
     * Transport state reports arrive here from IceLinkTransport.update() and are passed on
     * unchanged.
     */
    public void didChangeState( FittingStatus fittingStatus )
    {
        fittingServerListener.didChangeState( fittingStatus );
    }

    @Override
    public void SendDataToDevice(int deviceHandle, List<DeviceData> dataList) {
        Manager.Log.d( TAG, ExtensionsKt.toPublic( "SendDataToDevice() deviceHandle: " + deviceHandle + ", size: " + dataList.size() ) );
        // Each payload goes to the listener separately, in list order; expectedResponseLength is
        // only logged, and an empty list forwards nothing.
        for ( DeviceData deviceData : dataList )
        {
            byte[] payload = deviceData.getPayload();
            Manager.Log.d( TAG, ExtensionsKt.toPublic( "SendDataToDevice() deviceHandle: " + deviceHandle + ", length: " + payload.length + ", ERL: " + deviceData.expectedResponseLength ) );
            fittingServerListener.didReceiveData( deviceHandle, payload );
        }
    }

    @Override
    public List<Integer> GetConnectedDevices() {
        Manager.Log.i(TAG, ExtensionsKt.toPublic("GetConnectedDevices()" ) );
        return fittingServerListener.deviceHandles();
    }

    /**
     * This method and the four below only log an error and return, so the client gets an empty
     * successful reply.
     */
    @Override
    public void EnableExclusiveAccess(int deviceHandle) {
        Manager.Log.e(TAG, ExtensionsKt.toPublic("EnableExclusiveAccess() is not yet handled.") );
    }

    @Override
    public void DisableExclusiveAccess(int deviceHandle) {
        Manager.Log.e(TAG, ExtensionsKt.toPublic("DisableExclusiveAccess() is not yet handled.") );
    }

    @Override
    public void EnableSynchronization(List<Integer> deviceHandles) {
        Manager.Log.e(TAG, ExtensionsKt.toPublic("EnableSynchronization() is not yet handled.") );
    }

    @Override
    public void DisableSynchronization() {
        Manager.Log.e(TAG, ExtensionsKt.toPublic("DisableSynchronization() is not yet handled.") );
    }

    @Override
    public void CancelSynchronization(int deviceHandle) {
        Manager.Log.e(TAG, ExtensionsKt.toPublic("CancelSynchronization() is not yet handled.") );
    }

    /**
     * Handshake: the client list must contain both "NO" and "FHI" as exact, case-sensitive
     * matches, and other entries are ignored. For example, ["NO","FHI","X"] returns
     * ["CA","CO","THI","RB"], while ["NO"] throws SERVICE_NOT_SUPPORTED. The reply leaves out BS
     * and EX although both are registered.
     */
    @Override
    public List<String> GetSetSupportedServices( List<String> supportedServices ) throws TException {
        Manager.Log.i(TAG, ExtensionsKt.toPublic("GetSetSupportedServices() supportedServices: " + supportedServices ) );

        boolean hasNO = false;
        boolean hasFHI = false;
        for ( String s : supportedServices )
        {
            if ( 0 == s.compareTo( "NO" ) )
            {
                hasNO = true;
            }
            else if ( 0 == s.compareTo( "FHI" ) )
            {
                hasFHI = true;
            }
        }

        if ( hasNO && hasFHI )
        {
            List<String> mySupportedServices = new ArrayList<>();
            mySupportedServices.add( "CA" );
            mySupportedServices.add( "CO" );
            mySupportedServices.add( "THI" );
            mySupportedServices.add( "RB" );
            Manager.Log.i(TAG, ExtensionsKt.toPublic("GetSetSupportedServices() mySupportedServices: " + mySupportedServices ) );
            return mySupportedServices;
        }
        else
        {
            throw new MobileAppException( ErrorCode.SERVICE_NOT_SUPPORTED );
        }
    }

    @Override
    public void Reboot(int deviceHandle) {
        Manager.Log.d(TAG, ExtensionsKt.toPublic("Reboot() deviceHandle: " + deviceHandle) );
        fittingServerListener.rebootHd( deviceHandle );
    }
}
