/*
 * Assembles a RemoteSupportServiceImpl for the paired devices. It first builds a coroutine scope
 * from the given dispatcher and a RemoteSupportDeviceManager, then passes the manager into the
 * service. The device manager and the service share that one scope, the same paired device set and
 * the same native connection manager, so their coroutines live and end together.
 */
package com.galvemex.mobilesdk.services.factories.remotesupport

import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportConfiguration
import com.galvemex.mobilesdk.services.remotesupport.internal.RemoteSupportDeviceManager
import com.galvemex.mobilesdk.services.remotesupport.internal.RemoteSupportServiceImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal object RemoteSupportServiceFactory {
    fun create(
        pairedDevices: Set<PairedDevice>,
        nativeConnectionManager: NativeConnectionManager,
        requiredInterface: RequiredInterface,
        configuration: RemoteSupportConfiguration,
        mobileScope: CoroutineDispatcher,
    ): RemoteSupportServiceImpl {
        // The parameter named mobileScope is a CoroutineDispatcher, not a scope. Adding a new Job
        // gives this scope its own parent job, so cancelling serviceScope cancels the work of both
        // the manager and the service.
        val serviceScope = CoroutineScope(mobileScope + Job())
        val remoteSupportDeviceManager =
            RemoteSupportDeviceManager(
                pairedDevices,
                nativeConnectionManager,
                serviceScope,
            )
        // context, handler and networkConfig are taken from requiredInterface here. The same
        // serviceScope built above is passed again.
        return RemoteSupportServiceImpl(
            requiredInterface.context,
            requiredInterface.handler,
            requiredInterface.networkConfig,
            configuration,
            pairedDevices,
            remoteSupportDeviceManager,
            nativeConnectionManager,
            serviceScope,
        )
    }
}
