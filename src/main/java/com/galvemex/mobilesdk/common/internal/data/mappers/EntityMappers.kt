/*
 * Turns stored analytics database rows into the connection service's analytics event models by
 * copying each field across unchanged. Connection, pairing and discovery events each have their
 * own mapper. The connection mapper reads from a select that pairs the event row with its app
 * state row, and it nests the app state mapper to build the event's appState. No mapper filters,
 * validates or defaults any field.
 */
package com.galvemex.mobilesdk.common.internal.data.mappers

import com.galvemex.mobilesdk.common.internal.data.entities.AnalyticsAppStateEntity
import com.galvemex.mobilesdk.common.internal.data.entities.DiscoveryAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.entities.PairingAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.selects.ConnectionAnalyticsEventSelect
import com.galvemex.mobilesdk.services.connection.internal.AnalyticsAppState
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.DiscoveryAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.PairingAnalyticsEvent

/**
 * Every field except appState is read from the joined connectionEvent row. The select's appState
 * entity is converted by toAnalyticsAppState, so the returned event carries the app state as a
 * model rather than the stored appStateId.
 */
internal fun ConnectionAnalyticsEventSelect.toAnalyticsConnectionEvent(): ConnectionAnalyticsEvent {
	return ConnectionAnalyticsEvent(
			id = connectionEvent.id,
			deviceContextId = connectionEvent.deviceContextId,
			type = connectionEvent.type,
			origin = connectionEvent.origin,
			startDate = connectionEvent.startDate,
			endDate = connectionEvent.endDate,
			status = connectionEvent.status,
			failureReason = connectionEvent.failureReason,
			failureReasonDescription = connectionEvent.failureReasonDescription,
			failureReasonDescriptionExt = connectionEvent.failureReasonDescriptionExt,
			rssi = connectionEvent.rssi,
			appState = appState.toAnalyticsAppState(),
			appPairingId = connectionEvent.appPairingId,
			appSessionId = connectionEvent.appSessionId,
			customAttributes = connectionEvent.customAttributes
	)
}

/**
 * Copies the pairing row one to one, including the list of previously paired device context ids as
 * it is held by the entity.
 */
internal fun PairingAnalyticsEventEntity.toPairingAnalyticsEvent(): PairingAnalyticsEvent {
	return PairingAnalyticsEvent(
			id = this.id,
			deviceContextId = this.deviceContextId,
			startDate = this.startDate,
			endDate = this.endDate,
			status = this.status,
			failureReason = this.failureReason,
			failureReasonDescription = this.failureReasonDescription,
			appPairingId = this.appPairingId,
			appSessionId = this.appSessionId,
			previouslyPairedDeviceContextIds = this.previouslyPairedDeviceContextIds
	)
}

/**
 * Discovery events carry a Bluetooth device id and type but no status, so nothing status-related
 * is mapped here.
 */
internal fun DiscoveryAnalyticsEventEntity.toDiscoveryAnalyticsEvent(): DiscoveryAnalyticsEvent {
	return DiscoveryAnalyticsEvent(
			id = this.id,
			deviceContextId = this.deviceContextId,
			deviceBluetoothId = this.deviceBluetoothId,
			type = this.type,
			startDate = this.startDate,
			endDate = this.endDate,
			failureReason = this.failureReason,
			failureReasonDescription = this.failureReasonDescription,
			appPairingId = this.appPairingId,
			appSessionId = this.appSessionId
	)
}

/**
 * Also used by the connection mapper above for the nested app state.
 */
internal fun AnalyticsAppStateEntity.toAnalyticsAppState(): AnalyticsAppState {
	return AnalyticsAppState(
			id = this.id,
			isAppInForeground = this.isAppInForeground,
			isBluetoothTurnedOn = this.isBluetoothTurnedOn,
			isBluetoothPermissionAllowed = this.isBluetoothPermissionAllowed,
			locationServicePermission = this.locationServicePermission
	)
}
