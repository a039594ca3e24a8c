/*
 * Base for basic remote control services: it passes the paired devices, the required interface's
 * handler and the connection service to the shared device service. It also holds the observable
 * program state that subclasses fill in, which starts empty, null or false.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceServiceImpl
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.remotecontrol.BasicRemoteControlService
import com.galvemex.mobilesdk.services.remotecontrol.Program

internal abstract class BasicRemoteControlServiceBase(
    devicesToUse: Set<PairedDevice>,
    requiredInterface: RequiredInterface,
    connectionService: InternalConnectionService
) : BaseDeviceServiceImpl(devicesToUse, requiredInterface.handler, connectionService), BasicRemoteControlService {
    override val programs: Observable<List<Program>> = Observable(listOf(), handler)

    override val activatablePrograms: Observable<List<Program>> = Observable(listOf(), handler)

    override val programsOnToggle: Observable<List<Program>> = Observable(listOf(), handler)

    override val activeProgram: Observable<Program?> = Observable(null, handler)

    override val advancedRemoteControlServiceAvailable = Observable(false, handler)

    /**
     * Returns true when there are no device states, because all has no element that could fail the
     * check.
     */
    protected fun areAllDevicesRunning() = deviceStates.value.all { (_, deviceState) -> deviceState == DeviceState.RUNNING }

    /**
     * True only for exactly one device that has a binaural group ID; two grouped devices give
     * false.
     */
    protected fun isSingleDeviceFromBinauralGroup() = devices.value
        .let { d -> d.size == 1 && d.first().binauralGroupId != null }
}
