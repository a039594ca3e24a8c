/*
 * Builds a dotted string key for a program from its type name and instance number, then appends a
 * suffix chosen by which optional trait the program carries. Both getKeyName overloads use the
 * same decision order. A MediaSenseOs type wins over a Roger type, which wins over the
 * SpeechMediaStream program type, and anything else gets the bare prefix. For stream-based
 * programs the suffix is the zero-based position of the program's identifier in a lookup list.
 * That list comes either from descriptor arrays or from a StreamingTypeTable's key list. When the
 * identifier is absent from the list, the suffix is empty.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.generated.DynamicServiceStateDescriptor
import com.galvemex.communicationtypes.semantictypes.ForeignKey

class CustomKeyNameGenerator internal constructor() {

    companion object {

        /**
         * Descriptor-array variant: A2dp positions come from a2dpStates, Dm30 positions come from
         * dmStates with dm30States as fallback, and SpeechMediaStream positions come from
         * dm30States.
         */
        fun getKeyName(
            programType: ProgramType,
            instance: Short,
            identifier: ForeignKey,
            mediaSenseOsType: MediaSenseOsType?,
            rogerType: RogerType?,
            a2dpStates: Array<DynamicServiceStateDescriptor>,
            dmStates: Array<DynamicServiceStateDescriptor>,
            dm30States: Array<DynamicServiceStateDescriptor>,
            hfpStates: Array<DynamicServiceStateDescriptor>,
        ): String {
            // Every returned key starts with this prefix; for example, SpeechMediaStream with
            // instance 2 gives "SpeechMediaStream.2", and a negative Short is printed with its
            // minus sign.
            val defaultKeyName = "${programType.name}.$instance"

            // Branch order matters: a program with both a MediaSenseOs type and a Roger type gets
            // only the MediaSenseOs suffix, and a SpeechMediaStream program with either type set
            // never reaches its own branch.
            return when {
                mediaSenseOsType != null -> {
                    "$defaultKeyName${
                        getMediaSenseOsKeyName(
                            mediaSenseOsType,
                            identifier,
                            a2dpStates,
                            dmStates,
                            dm30States
                        )
                    }"
                }

                rogerType != null -> {
                    "$defaultKeyName${getRogerKeyName(rogerType)}"
                }

                programType == ProgramType.SpeechMediaStream -> {
                    "$defaultKeyName${
                        getSpeechMediaStreamKeyName(
                            identifier,
                            dm30States
                        )
                    }"
                }

                else -> {
                    // No trait applies, so the key is only the type name and instance, with no
                    // further dot-separated parts.
                    defaultKeyName
                }
            }
        }

        /**
         * Table variant: every stream suffix is looked up in the same scenarioContextKeys list, so
         * A2dp, Dm30 and SpeechMediaStream programs are all numbered against one shared ordering.
         */
        internal fun getKeyName(
            programType: ProgramType,
            instance: Short,
            identifier: ForeignKey,
            mediaSenseOsType: MediaSenseOsType?,
            rogerType: RogerType?,
            streamingTypeTable: StreamingTypeTable,
        ): String {
            val defaultKeyName = "${programType.name}.$instance"

            return when {
                mediaSenseOsType != null -> {
                    "$defaultKeyName${
                        getMediaSenseOsKeyName(
                            mediaSenseOsType,
                            identifier,
                            streamingTypeTable
                        )
                    }"
                }

                rogerType != null -> {
                    "$defaultKeyName${getRogerKeyName(rogerType)}"
                }

                programType == ProgramType.SpeechMediaStream -> {
                    "$defaultKeyName${
                        getSpeechMediaStreamKeyName(
                            identifier,
                            streamingTypeTable
                        )
                    }"
                }

                else -> {
                    defaultKeyName
                }
            }
        }

        private fun getSpeechMediaStreamKeyName(
            scenarioContextForeignKey: ForeignKey,
            dmCompatibleStateDescriptors: Array<DynamicServiceStateDescriptor>,
        ): String {
            // Takes the first descriptor whose scenario context key equals the identifier; a match
            // at index 1 gives ".1", producing for example "SpeechMediaStream.2.1". Duplicates
            // resolve to the earliest entry, and an empty array or a miss yields -1, so nothing is
            // appended.
            val index =
                dmCompatibleStateDescriptors.indexOfFirst { it.scenarioContextForeignKey == scenarioContextForeignKey }
            return if (index >= 0) {
                ".$index"
            } else ""
        }

        private fun getSpeechMediaStreamKeyName(
            scenarioContextForeignKey: ForeignKey,
            streamingTypeTable: StreamingTypeTable,
        ): String {
            // Same rule as the array form, but it compares the raw keys held by the table, so the
            // number follows the table's ordering rather than any descriptor array's.
            val index =
                streamingTypeTable.scenarioContextKeys.indexOfFirst { it == scenarioContextForeignKey }
            return if (index >= 0) {
                ".$index"
            } else ""
        }

        private fun getRogerKeyName(rogerType: RogerType) : String {
            // The when is exhaustive over the enum, so a new RogerType constant will not compile
            // until it gets a suffix here; for example, School on instance 3 yields "<type
            // name>.3.Roger.School".
            return when(rogerType) {
                RogerType.Adult -> ".Roger.Adult"
                RogerType.School -> ".Roger.School"
            }
        }

        private fun getMediaSenseOsKeyName(
            mediaSenseOsType: MediaSenseOsType,
            scenarioContextForeignKey: ForeignKey,
            mediaSenseOsStates: Array<DynamicServiceStateDescriptor>,
            mediaSenseOsDmStates: Array<DynamicServiceStateDescriptor>,
            speechMediaStreamStates: Array<DynamicServiceStateDescriptor>,
        ) : String {
            when(mediaSenseOsType) {
                MediaSenseOsType.A2dp -> {
                    // Only the A2dp descriptor list is searched; a miss yields no suffix rather
                    // than falling back to another list.
                    val index =
                        mediaSenseOsStates.indexOfFirst {
                            it.scenarioContextForeignKey == scenarioContextForeignKey
                        }
                    return if (index >= 0) {
                        ".A2dp.$index"
                    } else ""
                }
                MediaSenseOsType.Dm30 -> {
                    // Searches the Dm30 descriptor list first and consults the speech-media-stream
                    // list only when the identifier is missing there.
                    val index = mediaSenseOsDmStates
                        .indexOfFirst {
                            it.scenarioContextForeignKey == scenarioContextForeignKey
                        }
                    if (index >= 0) {
                        return ".Dm30.$index"
                    }

                    val speechMediaStreamIndex = speechMediaStreamStates.indexOfFirst {
                        it.scenarioContextForeignKey == scenarioContextForeignKey
                    }

                    // Both hits produce the same ".Dm30.n" form, so the number alone does not
                    // reveal which list matched; for example, a key absent from
                    // mediaSenseOsDmStates but at index 3 in speechMediaStreamStates gives
                    // ".Dm30.3".
                    return if (speechMediaStreamIndex >= 0) {
                        ".Dm30.$speechMediaStreamIndex"
                    } else ""
                }
            }
        }

        private fun getMediaSenseOsKeyName(
            mediaSenseOsType: MediaSenseOsType,
            scenarioContextForeignKey: ForeignKey,
            streamingTypeTable: StreamingTypeTable,
        ) : String {
            // Computed once before the type switch because both types use the same position; with
            // the identifier at index 0 the suffix is ".A2dp.0" or ".Dm30.0", and a miss gives an
            // empty suffix for either.
            val index = streamingTypeTable.scenarioContextKeys
                .indexOfFirst {
                    it == scenarioContextForeignKey
                }

            when(mediaSenseOsType) {
                MediaSenseOsType.A2dp -> {
                    return if (index >= 0) {
                        ".A2dp.$index"
                    } else ""
                }
                MediaSenseOsType.Dm30 -> {
                    return if (index >= 0) {
                        ".Dm30.$index"
                    } else ""
                }
            }
        }
    }
}
