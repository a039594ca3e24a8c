/*
 * Round-trips the HI usage SoundCategory through kotlinx JSON with its explicit serializer, and
 * checks that the serializer found by type gives the same JSON.
 */
package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.services.model.hiUsageService.CategoryUsage as LdsCategoryUsage
import com.galvemex.logandevicesupport.services.model.hiUsageService.ProgramUsage as LdsProgramUsage
import com.galvemex.logandevicesupport.services.model.hiUsageService.SoundCategory as LdsSoundCategory
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The HI usage models (compiled without the serialization plugin) serialize through their own serializers. */
class HiUsageSerializationTest {
    @Test
    fun soundCategoryRoundTripsAndIsFoundByType() {
        val conversation = LdsCategoryUsage(
            listOf(LdsProgramUsage(true, ProgramType.SpeechInNoise, 42.5), LdsProgramUsage(false, ProgramType.Music, 0.0)),
        )
        // The same conversation usage fills the first and last slots, with an empty one between
        // them.
        val category = SoundCategory(LdsSoundCategory(conversation, LdsCategoryUsage(emptyList()), conversation))

        val json = Json.encodeToString(SoundCategory.serializer(), category)

        assertEquals(category, Json.decodeFromString(SoundCategory.serializer(), json))
        // encodeToString without a serializer looks one up by type, and its output must match
        // SoundCategory.serializer().
        assertEquals(json, Json.encodeToString(category))
    }
}
