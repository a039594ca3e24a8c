/*
 * Lets a class implement the connection, monitoring, pairing and scan manager interfaces while
 * inheriting empty bodies for the rendezvous-id, pairing and scan methods; those calls return
 * without doing anything.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.remotesupport.manager.connection.ConnectionManager
import com.galvemex.remotesupport.manager.monitoring.MonitoringManager
import com.galvemex.remotesupport.manager.monitoring.RendezvousIdListener
import com.galvemex.remotesupport.manager.pairing.PairingManager
import com.galvemex.remotesupport.manager.pairing.PairingManagerListener
import com.galvemex.remotesupport.manager.scan.ScanManager
import com.galvemex.remotesupport.manager.scan.ScanManagerListener

/**
 * Stays abstract; subclasses supply members of these interfaces not overridden here.
 */
internal abstract class NoOpManagerAdapter : ConnectionManager, MonitoringManager, PairingManager, ScanManager {
    override fun addListener(p0: RendezvousIdListener) {}
    override fun readRendezvousId() {}
    override fun setPairingListener(p0: PairingManagerListener?) {}
    /**
     * Pairing, removal and stop calls are ignored whatever id is passed, including null.
     */
    override fun pair(p0: String?) {}
    override fun remove(p0: String?) {}
    override fun removeAllPairedDevices() {}
    override fun stopPair() {}
    override fun setScanListener(p0: ScanManagerListener?) {}
    override fun startScan(p0: Map<String, Any>?) {}
    override fun stopScan() {}
}
