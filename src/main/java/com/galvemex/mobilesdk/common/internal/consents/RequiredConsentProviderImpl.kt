/*
 * Reads a bundled JSON description of client use cases once and answers which consents each
 * scenario of the mobile client requires for a given schema. The file is found through the class
 * loader, decoded leniently and cached lazily, so only the first lookup pays for reading and
 * parsing. getRequiredConsents walks the mobile client's scenarios and keeps those whose schema
 * list contains the requested id. A missing file, missing client entry, scenario id or scenario
 * infos ends in an IllegalStateException.
 */
package com.galvemex.mobilesdk.common.internal.consents

import android.content.Context
import com.galvemex.datalake.client.models.ClientLibraryUseCases
import com.galvemex.datalake.client.models.ClientScenario
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal class RequiredConsentProviderImpl(private val context: Context) : RequiredConsentProvider {
    companion object {
        private const val CLIENT_USE_CASES_FILE_NAME = "ClientUseCases.json"
        private const val CLIENT_NAME = "Mobile"
    }

    private val clientLibraryUseCases by lazy {
        parseClientLibraryUseCases()
    }

    /**
     * ignoreUnknownKeys lets extra fields in the file pass without failing the decode, and
     * isLenient accepts relaxed JSON syntax.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    private val mobileScenarios: List<ClientScenario>
        get() {
            return clientLibraryUseCases.clients
                ?.get(CLIENT_NAME)
                ?.scenarios ?: throw IllegalStateException("Could not find scenarios for the client $CLIENT_NAME")
        }

    override fun getRequiredConsents(schemaId: String): Map<String, List<String>> {
        return buildMap {
            mobileScenarios.forEach { clientScenario ->
                val scenarioId = clientScenario.scenarioId
                    ?: throw IllegalStateException("Could not find scenarioId for the scenario ${clientScenario.name}")
                val infos = clientScenario.infos
                    ?: throw IllegalStateException("Could not find ClientScenarioHelper for the scenario ${clientScenario.name}")
                // Only scenarios that cover the requested schema contribute their consents
                if (infos.allSchemas?.contains(schemaId) == true) {
                    // For example, a scenario listing schemas A and B maps its id to its consents
                    // for a request of A or B, or to an empty list if it names none; a later
                    // scenario with the same id replaces the earlier entry.
                    put(scenarioId, infos.consents ?: emptyList())
                }
            }
        }
    }

    private fun parseClientLibraryUseCases(): ClientLibraryUseCases {
        val inputStream = context.classLoader.getResourceAsStream(CLIENT_USE_CASES_FILE_NAME)
            ?: throw IllegalStateException("Could not find the $CLIENT_USE_CASES_FILE_NAME file")

        val content = inputStream.bufferedReader().use {
            it.readText()
        }

        return json.decodeFromString<ClientLibraryUseCases>(
            deserializer = json.serializersModule.serializer(),
            string = content
        )
    }
}
