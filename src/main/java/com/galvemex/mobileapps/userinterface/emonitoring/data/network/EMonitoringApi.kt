/*
 * Sends an eMonitoring payload by POST to an endpoint chosen from the configured environment. The
 * URL is picked first. Inside networkOperation, the request then combines the shared headers with
 * a content type and a payload type derived from the data's payload version. The JSON string is
 * sent unchanged as the body.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.data.network

import com.galvemex.mobileapps.application.EnvironmentType
import com.galvemex.mobileapps.application.api.APICallManager
import com.galvemex.mobileapps.patientinsights.WebConfigurator
import com.galvemex.mobileapps.patientinsights.utility.WebUtils
import com.galvemex.mobileapps.userinterface.common.utility.networkOperation
import com.galvemex.mobileapps.userinterface.emonitoring.domain.model.EMonitoringData
import com.galvemex.mobileapps.userinterface.emonitoring.domain.model.PayloadVersion
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EMonitoringApi @Inject constructor(
    private val apiCallManager: APICallManager,
    private val webUtils: WebUtils,
    private val webConfigurator: WebConfigurator
) {
    suspend fun postEMonitoringData(eMonitoringData: EMonitoringData) {
        // TEST and DEVELOPMENT both go to the test dispatcher, and only PRODUCTION uses the
        // production one.
        val url = when (webConfigurator.environmentType) {
            EnvironmentType.TEST,
            EnvironmentType.DEVELOPMENT -> URL_DEV
            EnvironmentType.PRODUCTION -> URL_PROD
        }

        networkOperation {
            // set replaces any value the shared headers already hold for these names, so the
            // request carries exactly one Content-Type and one Payload-Type.
            val headers = webUtils.getHeaders().newBuilder().apply {
                set("Content-Type", CONTENT_TYPE)
                set(PAYLOAD_TYPE_HEADER_NAME, getPayloadType(eMonitoringData.payloadVersion))
            }.build()
            apiCallManager.makeCallToAPI(
                url = url,
                headers = headers,
                method = "POST",
                body = eMonitoringData.originalJsonString
            )
        }
    }

    /**
     * Puts the payload version's string form after the fixed type prefix.
     */
    private fun getPayloadType(payloadVersion: PayloadVersion) =
        "HI.WearingTime; version=$payloadVersion"

    companion object {
        private const val URL_DEV = "https://dispatcher-test.telemetry.example/data/performance-reporting"
        private const val URL_PROD = "https://dispatcher.telemetry.example/data/performance-reporting"

        private const val CONTENT_TYPE = "application/vnd.galvemex.eventreport+json; version=1.0.2"

        private const val PAYLOAD_TYPE_HEADER_NAME = "Payload-Type"
    }
}
