/*
 * Makes the remote fitting session calls over HTTP: it fetches the sessions for a hearing system,
 * and it posts the acknowledge and flag-as-applied actions for a single session id. Each call
 * builds a URL under the session endpoint, gets fresh headers from webUtils, and runs the request
 * through apiCallManager inside networkOperation. Fetched responses are turned into FittingSession
 * lists by the injected parser.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import com.galvemex.mobileapps.application.api.APICallManager
import com.galvemex.mobileapps.patientinsights.WebConfigurator
import com.galvemex.mobileapps.patientinsights.utility.WebUtils
import com.galvemex.mobileapps.userinterface.common.utility.networkOperation
import javax.inject.Inject

internal class RemoteFittingApiImpl @Inject constructor(
    private val apiCallManager: APICallManager,
    private val webUtils: WebUtils,
    private val webConfigurator: WebConfigurator,
    private val remoteFittingsJsonParser: RemoteFittingsJsonParser
) : RemoteFittingApi {

    /**
     * The getter runs on every access, so each call reads the current endpoint: an endpoint E
     * gives E/session.
     */
    private val baseUrl: String
        get() = webConfigurator.fittingSessionStorageEndpoint + "/session"

    override suspend fun getRemoteFittings(
        hearingSystemId: String,
        sessionGroupId: String?,
    ): List<RemoteFittingApi.FittingSession> {
        return networkOperation {
            val url = baseUrl
            // sessionGroupId may be null, but the map always keeps its key.
            val urlParams = mapOf(
                "hearingSystemId" to hearingSystemId,
                "sessionGroupId" to sessionGroupId,
            )
            val headers = webUtils.getHeaders()
            // Brings RemoteFittingsJsonParser's type-level scope into reach so that the parse call
            // on the response can resolve.
            with(RemoteFittingsJsonParser) {
                apiCallManager.makeCallToAPI(
                    url = url,
                    queryParametersMap = urlParams,
                    headers = headers
                ).parse(remoteFittingsJsonParser)
            }
        }
    }

    override suspend fun acknowledgeFitting(id: String) {
        networkOperation {
            // For example, the id 42 gives E/session/42/acknowledge.
            val url = "$baseUrl/$id/acknowledge"
            val headers = webUtils.getHeaders()
            // The response is ignored; only normal completion or a thrown failure matters to the
            // caller.
            apiCallManager.makeCallToAPI(
                url = url,
                method = "POST",
                headers = headers
            )
        }
    }

    override suspend fun flagFittingAsApplied(id: String) {
        networkOperation {
            // For example, the id 42 gives E/session/42/flagasapplied.
            val url = "$baseUrl/$id/flagasapplied"
            val headers = webUtils.getHeaders()
            apiCallManager.makeCallToAPI(
                url = url,
                method = "POST",
                headers = headers
            )
        }
    }
}
