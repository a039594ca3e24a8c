/*
 * Lets kotlinx serialization write ProgramUsage and SoundCategory through WrappingSerializer by
 * converting them to and from triples. Decoding rebuilds the LDS objects they wrap, and
 * SoundCategorySerializer reuses ProgramUsageSerializer for each of its three lists.
 */
package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.features.model.programService.ProgramType as LdsProgramType
import com.galvemex.logandevicesupport.services.model.hiUsageService.CategoryUsage as LdsCategoryUsage
import com.galvemex.logandevicesupport.services.model.hiUsageService.ProgramUsage as LdsProgramUsage
import com.galvemex.logandevicesupport.services.model.hiUsageService.SoundCategory as LdsSoundCategory
import com.galvemex.mobilesdk.common.internal.lds.extensions.toFittedProgramType
import com.galvemex.mobilesdk.services.monitoring.internal.WrappingSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.serializer

/** A [ProgramUsage] as (isSupported, program type name, percentage). */
class ProgramUsageSerializer : WrappingSerializer<ProgramUsage, Triple<Boolean, String, Double>>(
    TripleSerializer(Boolean.serializer(), String.serializer(), Double.serializer()),
    "ProgramUsage",
    { (isSupported, type, percentage) ->
        val programType = LdsProgramType.entries.first { it.toFittedProgramType().name == type }
        /**
         * The type is matched by finding the first LDS program type whose toFittedProgramType name
         * equals the stored name; first throws NoSuchElementException when no type matches, and
         * when several match, the earliest in entries order wins.
         */
        ProgramUsage(LdsProgramUsage(isSupported, programType, percentage))
    },
    { Triple(it.isSupported, it.programType.name, it.percentage) },
)

/** A [SoundCategory] as the program usages of conversation, no conversation and music. */
class SoundCategorySerializer : WrappingSerializer<SoundCategory, Triple<List<ProgramUsage>, List<ProgramUsage>, List<ProgramUsage>>>(
    ListSerializer(ProgramUsageSerializer()).let { TripleSerializer(it, it, it) },
    "SoundCategory",
    { categories ->
        val (conversation, noConversation, music) = categories.toList().map { programs ->
            LdsCategoryUsage(programs.map { it.ldsProgramUsage })
        }
        // The lists arrive in triple order, so conversation, noConversation and music keep their
        // positions: Triple(listOf(a), emptyList(), listOf(b, c)) yields an empty noConversation
        // category and two music usages.
        SoundCategory(LdsSoundCategory(conversation, noConversation, music))
    },
    { Triple(it.conversation.programs, it.noConversation.programs, it.music.programs) },
)
