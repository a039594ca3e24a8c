/*
 * Captures the app state that bears on the connection. Foreground status, Bluetooth permission,
 * Bluetooth power and location permission are required; the pairing id and the custom attributes
 * may be absent.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsMobileSdkConnectionAppState010(
    @SerialName(value = "IsAppInForeground") val isAppInForeground: Boolean,
    @SerialName(value = "IsBluetoothPermissionAllowed") val isBluetoothPermissionAllowed: Boolean,
    @SerialName(value = "IsBluetoothTurnedOn") val isBluetoothTurnedOn: Boolean,
    @SerialName(value = "LocationServicePermission") val locationServicePermission: LocationServicePermission,
    @SerialName(value = "AppPairingId") @Contextual val appPairingId: UUID? = null,
    @SerialName(value = "CustomAttributes") val customAttributes: ComponentsMobileSdkConnectionAppState010CustomAttributes? = null,
) {
    @Serializable
    enum class LocationServicePermission(val value: kotlin.String) {
        @SerialName(value = "Allowed") Allowed("Allowed"),
        @SerialName(value = "AllowedInForegroundOnly") AllowedInForegroundOnly("AllowedInForegroundOnly"),
        @SerialName(value = "NotAllowed") NotAllowed("NotAllowed");
    }
}
