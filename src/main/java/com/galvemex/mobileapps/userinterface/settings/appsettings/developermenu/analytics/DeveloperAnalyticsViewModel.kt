/*
 * Exposes analytics identifiers to the developer menu and forwards the reset action to
 * AnalyticsLogger. Project and session ids are copied once at construction. The tracking id is a
 * cold flow that asks the logger asynchronously each time it is collected. The observer hooks
 * required by the base class do nothing.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.analytics

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.TrackingIdReceiver
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import javax.inject.Inject

class DeveloperAnalyticsViewModel
    @Inject
    constructor(
        private val analyticsLogger: AnalyticsLogger,
    ) : PermissionViewModelBase(),
        BluetoothConnectRequestProvider {
        val projectId: String
        val sessionUuid: String
        var trackingId: Flow<String>

        init {
            projectId = analyticsLogger.projectId
            sessionUuid = analyticsLogger.sessionUuid
            // Each collector starts its own getTrackingIdAsync request. The flow stays open after
            // the answer arrives until the collector cancels, because awaitClose has no cleanup.
            trackingId =
                callbackFlow {
                    val receiver =
                        object : TrackingIdReceiver() {
                            override fun receive(uuid: String?) {
                                // A null uuid is sent as an empty string. trySend returns a
                                // failure instead of suspending when the channel is full or
                                // closed, so such a value is dropped.
                                trySend(uuid ?: "")
                            }
                        }
                    analyticsLogger.getTrackingIdAsync(receiver)

                    awaitClose {}
                }
        }

        override fun registerObservers() {}

        override fun unregisterObservers() {}

        fun onResetButtonClicked() {
            analyticsLogger.resetAnalyticsData()
        }
    }
