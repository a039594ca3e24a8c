/*
 * Filters analytics object types down to those the device supports and the user has consented to,
 * keeping the iteration order of the source set. Array types need both their object and their
 * rolling log state object supported, while other types need only their object. checkSupported
 * asks only whether any type at all is supported, ignoring consent.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.AnalyticsConsentProvider

internal class ConsentedAnalyticsObjectTypeProvider(
    private val analyticsConsentProvider: AnalyticsConsentProvider,
) {
    fun getAvailableTableAnalyticsObjectTypes(device: MonitoringDevice): Set<AnalyticsObjectType> {
        return AnalyticsObjectType.arrayTypes.getAvailableTypes(device)
    }

    fun getAvailableSingularAnalyticsObjectTypes(device: MonitoringDevice): Set<AnalyticsObjectType> {
        return AnalyticsObjectType.singularTypes.getAvailableTypes(device)
    }

    fun checkSupported(device: MonitoringDevice): Boolean {
        return AnalyticsObjectType.entries.any {
            it.isSupported(device)
        }
    }

    private fun Set<AnalyticsObjectType>.getAvailableTypes(device: MonitoringDevice): LinkedHashSet<AnalyticsObjectType> {
        // Support is checked before consent, so the consent provider is asked only about supported
        // types.
        return mapNotNullTo(LinkedHashSet()) {
            when {
                !it.isSupported(device) -> null
                !it.isConsented() -> null
                else -> it
            }
        }
    }

    private fun AnalyticsObjectType.isSupported(device: MonitoringDevice): Boolean {
        return if (isArray()) {
            device.areObjectsSupported(objectId, rollingLogStateObjectId)
        } else {
            device.areObjectsSupported(objectId)
        }
    }

    private fun AnalyticsObjectType.isConsented(): Boolean {
        return analyticsConsentProvider.isConsentProvided(schemaId)
    }
}
