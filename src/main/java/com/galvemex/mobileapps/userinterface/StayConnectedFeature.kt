/*
 * Keeps StayConnectedService running in the foreground while the app wants to stay connected, and
 * stops it otherwise. When the singleton is created, it starts one collection that combines three
 * inputs: the run requirements, whether the app is in the foreground, and which foreground service
 * types the granted permissions allow. A Start action carries the bitwise OR of the permitted type
 * flags to the service as an intent extra. A Stop action stops the service.
 */
package com.galvemex.mobileapps.userinterface

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_ADVERTISE
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.UWB_RANGING
import android.content.Context
import android.content.Intent
import android.os.Build
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.demo.isDemoModeEnabledStateFlow
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.application.util.AppLifecycleState
import com.galvemex.mobileapps.application.util.allTrue
import com.galvemex.mobileapps.application.util.flowIf
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.settings.connection.RealStayConnectedState
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.PairingService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Singleton
class StayConnectedFeature @Inject internal constructor(
    private val context: Context,
    @ServiceType(type = ServiceTypeValue.Real) private val pairingManager: PairingManager,
    private val pairingService: PairingService,
    private val realStayConnectedState: RealStayConnectedState,
    private val demoService: DemoService,
    private val permissionStateProvider: PermissionStateProvider,
    private val appLifecycleState: AppLifecycleState
) {

    // region Construction

    init {
        // Collection starts as soon as the singleton is injected, so creating the instance is
        // enough to drive the service.
        controlStayConnectedService()
    }

    // endregion

    // region Stay connected service control

    private fun controlStayConnectedService() {
        // The coroutine is not tied to any screen lifecycle, and nothing here cancels it.
        GlobalScope.launch {
            getServiceActionFlow().collect {
                when (it) {
                    is ServiceAction.Start -> context.startForegroundService(serviceIntent(it.serviceTypesFlag))
                    // Stopping needs only the component, so the intent is built without the extra.
                    ServiceAction.Stop -> context.stopService(serviceIntent())
                }
            }
        }
    }

    // While the service should run but cannot be started (app in background or no permitted type),
    // no action is emitted and the current service state is kept.
    private fun getServiceActionFlow() =
        combine(
            getServiceShouldRunRequirements().allTrue,
            appLifecycleState.isAppInForegroundFlow(),
            getPermittedServiceTypesFlag()
        ) { shouldRun, isInForeground, permittedServiceTypesFlag ->
            when {
                // Example: stay connected is on, demo mode is off, one device is paired, the app
                // is in the foreground and only location is granted, so the result is Start(0x08).
                // distinctUntilChanged then drops repeats of that Start. A change of flag emits a
                // new Start with the new value.
                shouldRun && isInForeground && permittedServiceTypesFlag != null ->
                    ServiceAction.Start(permittedServiceTypesFlag)
                shouldRun -> null
                else -> ServiceAction.Stop
            }
        }
            .filterNotNull()
            .distinctUntilChanged()

    /**
     * Builds five boolean flows, each true when its condition allows running. Stay connected must
     * be enabled (a null counts as off), demo mode must be off, at least one device must be
     * paired, and no pairing or unpairing may be in progress. getServiceActionFlow reads these
     * flows through allTrue.
     */
    private fun getServiceShouldRunRequirements() =
        demoService.isDemoModeEnabledStateFlow(GlobalScope).let { isDemoModeEnabled ->
            pairingManager.pairedDevices.let { pairedDevices ->
                pairingService.isPairing.let { pairing ->
                    pairingService.isUnpairing.let { unpairing ->
                        listOf(
                            realStayConnectedState.isStayConnectedEnabled.map { it == true },
                            isDemoModeEnabled.map { !it },
                            pairedDevices.map { it.isNotEmpty() },
                            pairing.map { !it },
                            unpairing.map { !it }
                        )
                    }
                }
            }
        }

    private fun getPermittedServiceTypesFlag() =
        getForegroundServiceTypes().map {
            when {
                // reduce would throw on an empty list, so an empty list maps to null instead. With
                // null, a service that should run emits no action. Example: both types permitted
                // gives 0x10 or 0x08 = 0x18.
                it.isNotEmpty() -> it.map { it.flag }.reduce { all, flag -> (all or flag) }
                else -> null
            }
        }

    /**
     * Each type is passed through flowIf with its own permission flow, and the nulls are dropped.
     * The list therefore holds only the types that came through non-null, in enum order.
     */
    private fun getForegroundServiceTypes() =
        combine(
            ForegroundServiceType.entries
                .map { type -> type.flowIf(type.isPermissionGranted(permissionStateProvider)) }
        ) { it.filterNotNull() }

    private fun serviceIntent(serviceTypesFlag: Int? = null): Intent =
        Intent(context, StayConnectedService::class.java)
            .apply {
                // Only Start supplies a flag, so only start intents carry the extra.
                if (serviceTypesFlag != null)
                    putExtra(EXTRA_SERVICE_TYPES_FLAG, serviceTypesFlag)
            }

    // endregion

    // region Types

    private sealed class ServiceAction {
        data class Start(val serviceTypesFlag: Int) : ServiceAction()
        data object Stop : ServiceAction()
    }

    /**
     * Each entry pairs a bit flag with the permission check that allows it. The flags are combined
     * with or, so each must be a distinct bit.
     */
    private enum class ForegroundServiceType(val flag: Int) {
        ConnectedDevice(0x00000010) {
            override fun isPermissionGranted(permissionStateProvider: PermissionStateProvider) =
                if (Build.VERSION.SDK_INT >= 31)
                    // Any single granted permission from this list is enough.
                    permissionStateProvider.anyPermissionsGranted(listOf(
                        BLUETOOTH_CONNECT,
                        BLUETOOTH_ADVERTISE,
                        BLUETOOTH_SCAN,
                        UWB_RANGING
                    ))
                else
                    flowOf(true)
        },
        Location(0x00000008) {
            override fun isPermissionGranted(permissionStateProvider: PermissionStateProvider) =
                permissionStateProvider.anyPermissionsGranted(listOf(
                    ACCESS_COARSE_LOCATION,
                    ACCESS_FINE_LOCATION
                ))
        };

        abstract fun isPermissionGranted(permissionStateProvider: PermissionStateProvider): Flow<Boolean>
    }

    // endregion

    companion object {
        /**
         * The key under which the combined flag reaches StayConnectedService.
         */
        const val EXTRA_SERVICE_TYPES_FLAG =
            "com.galvemex.mobileapps.userinterface.StayConnectedFeature.SERVICE_TYPES_FLAG"

        // region Utilities

        private fun PermissionStateProvider.anyPermissionsGranted(sufficientPermissions: List<String>) =
            combine(
                permissionUses(sufficientPermissions)
                    .mapNotNull { permissionStatesFlow[it] }
            ) { it.any { it } }

        /**
         * Selects every PermissionUse entry that shares at least one permission with the given
         * list. anyPermissionsGranted then combines the state flows of those entries, skipping
         * entries with no flow, and reports true if any one of them is true.
         */
        private fun permissionUses(sufficientPermissions: List<String>) =
            PermissionUse.entries.filter { permissionUse ->
                permissionUse.permissions.any { sufficientPermissions.contains(it) }
            }

        // endregion
    }

}
