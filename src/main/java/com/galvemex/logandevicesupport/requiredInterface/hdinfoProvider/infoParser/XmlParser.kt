/*
 * Turns XML device description documents, given as strings, into model objects: supported objects,
 * dimension sizes, file and partition tables, equalizer presets, an ambient balance offset, link
 * targets, loudness/tilt characteristics and equalizer band mappings. Each public entry point
 * builds its own pull parser through setupParser, so calls share no parse state and the logger is
 * the only field. Most entry points require a fixed root tag and walk its direct children, handing
 * known elements to private readers and passing everything else to skip. The two characteristic
 * map readers instead stream the whole document and pick matching elements at any depth. Malformed
 * entries are mostly dropped or make the result null, but an unknown enum name or a badly formed
 * number in some attributes throws out of the call.
 */
package com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.infoParser

import android.util.Xml
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.createFrom
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.features.model.programService.EqualizerPresets
import com.galvemex.logandevicesupport.features.model.programService.Preset
import com.galvemex.logandevicesupport.features.model.programService.PresetType
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.EqualizerBandMapping
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.FileConstraint
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.FileInfo
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.FileSystemInfo
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.HiSupportedObjects
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.LogicalPartitionInfo
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.SupportedObject
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.TiltCharacteristics
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.UpdateClassification
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.UsedNvm
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.XDomainCharacteristics
import com.galvemex.logandevicesupport.utilities.toPublic
import java.io.ByteArrayInputStream
import org.xmlpull.v1.XmlPullParser

/**
 * The logger receives a debug line for file constraints and error lines when a characteristic or
 * band mapping entry is rejected; messages are passed through toPublic first.
 */
internal class XmlParser(private val privacyLogger: PrivacyLogger) {

    /**
     * Objects keep document order; a SupportedObject whose Name is missing or cannot be converted
     * to an id is left out, not reported.
     */
    fun parseSupportedObjects(xml: String): HiSupportedObjects {
        val parser = setupParser(xml)

        val objects = mutableListOf<SupportedObject>()

        // setupParser has already moved to the first start tag, so this throws
        // XmlPullParserException when the root element has a different name.
        parser.require(XmlPullParser.START_TAG, null, "HiSupportedObjectsMobile")
        // The loop ends at the root's own end tag, because every child is either consumed up to
        // its end tag by a reader or skipped as a whole.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.name == "SupportedObject") {
                parseObject(parser)?.let { objects.add(it) }
            } else {
                skip(parser)
            }
        }
        return HiSupportedObjects(objects)
    }

    /**
     * Maps each Dimension's Name to its Size; a repeated name keeps the size from the last valid
     * entry.
     */
    fun parseDimensionDefinition(xml: String): Map<String, Int> {
        val parser = setupParser(xml)
        val dimensions = mutableMapOf<String, Int>()

        parser.require(XmlPullParser.START_TAG, null, "DimensionsDefinitionMobile")
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.name == "Dimension") {
                parseDimension(parser)?.let {
                    dimensions[it.first] = it.second
                }
            } else {
                skip(parser)
            }
        }
        return dimensions
    }

    /**
     * Returns null when Name is absent or Size is not an integer, for example Size="4a".
     */
    private fun parseDimension(parser: XmlPullParser): Pair<String, Int>? {
        parser.require(XmlPullParser.START_TAG, null, "Dimension")
        val name = parser.getAttributeValue(null, "Name")
        val size = parser.getAttributeValue(null, "Size")?.toIntOrNull()

        // A single next() is enough only when the element has no content, as with a self-closing
        // tag; it leaves the parser on the element's end tag for the caller's loop.
        parser.next()
        return if (size != null && name != null) {
            name to size
        } else {
            null
        }
    }

    /**
     * Parses two separate documents one after the other: file entries keyed by file name, then
     * partitions keyed by partition name; duplicates keep the last entry.
     */
    fun parseFileSystemInfo(fileInfoXml: String, partitionInfoXml: String): FileSystemInfo {
        val files = mutableMapOf<String, FileInfo>()
        val fileParser = setupParser(fileInfoXml)

        fileParser.require(XmlPullParser.START_TAG, null, "FileSystemInfoMobile")
        while (fileParser.next() != XmlPullParser.END_TAG) {
            if (fileParser.eventType != XmlPullParser.START_TAG) continue
            if (fileParser.name == "FileInfo") {
                parseFileInfo(fileParser)?.let { files[it.name] = it }
            } else {
                skip(fileParser)
            }
        }

        val partitions = mutableMapOf<String, LogicalPartitionInfo>()
        val partitionParser = setupParser(partitionInfoXml)

        partitionParser.require(XmlPullParser.START_TAG, null, "LogicalPartitioningInfoMobile")
        while (partitionParser.next() != XmlPullParser.END_TAG) {
            if (partitionParser.eventType != XmlPullParser.START_TAG) continue
            if (partitionParser.name == "Partition") {
                parsePartitionInfo(partitionParser)?.let { partitions[it.name] = it }
            } else {
                skip(partitionParser)
            }
        }
        return FileSystemInfo(files, partitions)
    }

    /**
     * Returns null unless both sections are present and each yields at least one preset, because
     * the section readers return null when they end up empty.
     */
    fun parseEqualizerPresets(xml: String): EqualizerPresets? {
        val parser = setupParser(xml)
        var defaultPresets: List<Preset>? = null
        var programSpecificPresets: Map<ProgramType, List<Preset>>? = null

        parser.require(XmlPullParser.START_TAG, null, "EqualizerPresetsMobile")
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            // If a section appears more than once, the later one replaces the earlier result,
            // including with null.
            when (parser.name) {
                "DefaultPresets" -> defaultPresets = parseDefaultPresets(parser)

                "ProgramSpecificPresetOverrides" -> programSpecificPresets = parseProgramSpecificPresetOverrides(parser)

                else -> skip(parser)
            }
        }

        return if (defaultPresets != null && programSpecificPresets != null) {
            EqualizerPresets(defaultPresets, programSpecificPresets)
        } else {
            null
        }
    }

    /**
     * Returns the offset attribute of the Nominal element as an Int; a missing or non-numeric
     * value gives null.
     */
    fun parseAmbientBalanceInfo(xml: String): Int? {
        val parser = setupParser(xml)
        var nominalOffset: Int? = null
        parser.require(XmlPullParser.START_TAG, null, "AmbientBalanceInfoMobile")
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.name == "Nominal") {
                nominalOffset = parser.getAttributeValue(null, "offset")?.toIntOrNull()
            } else {
                skip(parser)
            }
        }
        return nominalOffset
    }

    /**
     * Returns the LinkTo attribute of the first direct child of HiDefinitionInfoMobile named
     * tagName that has one; a matching element without LinkTo is skipped and the search goes on,
     * and null comes back if none is found.
     */
    fun getLinkTo(xml: String, tagName: String): String? {
        val parser = setupParser(xml)

        parser.require(XmlPullParser.START_TAG, null, "HiDefinitionInfoMobile")
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.name == tagName) {
                val linkTo = parser.getAttributeValue(null, "LinkTo")
                if (linkTo != null) {
                    return linkTo
                }
                skip(parser)
            } else {
                skip(parser)
            }
        }
        return null
    }

    /**
     * Collects overrides per program type; a repeated program type keeps the later list, and a
     * section with no usable override gives null.
     */
    private fun parseProgramSpecificPresetOverrides(parser: XmlPullParser): Map<ProgramType, List<Preset>>? {
        parser.require(XmlPullParser.START_TAG, null, "ProgramSpecificPresetOverrides")
        val programSpecificPresetOverrides = mutableMapOf<ProgramType, List<Preset>>()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.name == "ProgramSpecificPresetOverride") {
                parseProgramSpecificPreset(parser)?.let {
                    programSpecificPresetOverrides[it.first] = it.second
                }
            } else {
                skip(parser)
            }
        }
        return if (programSpecificPresetOverrides.isEmpty()) {
            null
        } else {
            programSpecificPresetOverrides
        }
    }

    private fun parseProgramSpecificPreset(parser: XmlPullParser): Pair<ProgramType, List<Preset>>? {
        parser.require(XmlPullParser.START_TAG, null, "ProgramSpecificPresetOverride")
        // valueOf throws IllegalArgumentException for a name that is not a ProgramType constant,
        // and that exception leaves parseEqualizerPresets; only a missing name yields null.
        val programType = parser.getAttributeValue(null, "name")?.let {
            ProgramType.valueOf(it)
        } ?: return null

        val programs = mutableListOf<Preset>()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.name == "Preset") {
                parsePreset(parser)?.let { programs.add(it) }
            } else {
                skip(parser)
            }
        }
        // An override whose Preset elements all fail to parse yields null, so it is not stored as
        // an empty list.
        return if (programs.isEmpty()) {
            null
        } else {
            programType to programs
        }
    }

    /**
     * Presets are kept in document order; invalid ones are dropped, and null means none were
     * usable.
     */
    private fun parseDefaultPresets(parser: XmlPullParser): List<Preset>? {
        parser.require(XmlPullParser.START_TAG, null, "DefaultPresets")
        val presets = mutableListOf<Preset>()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.name == "Preset") {
                parsePreset(parser)?.let { presets.add(it) }
            } else {
                skip(parser)
            }
        }
        return if (presets.isEmpty()) {
            null
        } else {
            presets
        }
    }

    private fun parsePreset(parser: XmlPullParser) : Preset? {
        parser.require(XmlPullParser.START_TAG, null, "Preset")
        // An unknown preset name throws IllegalArgumentException from valueOf instead of returning
        // null.
        val presetType = parser.getAttributeValue(null, "preset")?.let {
            PresetType.valueOf(it)
        }

        // Splits on both commas and spaces and drops the empty pieces, so "3, -2,0" becomes 3, -2
        // and 0; a token that is not a number or lies outside -128..127 makes toByte throw
        // NumberFormatException.
        val values = parser.getAttributeValue(null, "values")?.split(',', ' ')?.filter { it.isNotBlank() }?.map { it -> it.toByte() }
        parser.next()
        return if (presetType != null && values != null) {
            Preset(presetType, values)
        } else {
            null
        }
    }

    /**
     * Every public entry point depends on this positioning: nextTag skips the prolog and
     * whitespace and leaves the parser on the root start tag, where the callers' require checks
     * run.
     */
    private fun setupParser(xml: String): XmlPullParser {
        val xpp = Xml.newPullParser()
        xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        // A null encoding lets the parser work out the character encoding from the bytes
        // themselves.
        xpp.setInput(xml.byteInputStream(), null)
        xpp.nextTag()
        return xpp
    }

    /**
     * Returns null for a blank or missing FileName or a non-integer FileId; missing
     * FileConstraints gives an empty list.
     */
    private fun parseFileInfo(parser: XmlPullParser): FileInfo? {
        parser.require(XmlPullParser.START_TAG, null, "FileInfo")
        val fileName = parser.getAttributeValue(null, "FileName")
        val fileId = parser.getAttributeValue(null, "FileId")?.toIntOrNull()
        val constraints = parser.getAttributeValue(null, "FileConstraints")?.let {
            privacyLogger.debug(this.getTAG(), toPublic("FILE ENUM - $it"))
            // Constraints are separated by '|' and trimmed, so "A | B" gives two names; any name
            // that is not a FileConstraint constant throws IllegalArgumentException.
            it.split("|").map { enumValue -> FileConstraint.valueOf(enumValue.trim()) }
        } ?: emptyList()
        parser.next()
        return if(!fileName.isNullOrBlank() && fileId != null) {
            FileInfo(fileName, fileId, constraints)
        } else null
    }

    private fun parsePartitionInfo(parser: XmlPullParser): LogicalPartitionInfo? {
        parser.require(XmlPullParser.START_TAG, null, "Partition")
        // Unknown UsedNvm or UpdateClassification names throw from valueOf; only missing
        // attributes lead to a null result.
        val partitionType = parser.getAttributeValue(null, "UsedNvm")?.let {
            UsedNvm.valueOf(it)
        }
        val name = parser.getAttributeValue(null, "Name")
        // The address is read as hex after every "0x" is removed, so "0x1000" becomes 4096u;
        // unlike the size, an invalid value throws NumberFormatException rather than giving null.
        val absoluteAddress = parser.getAttributeValue(null, "AbsoluteAddress")?.replace("0x", "")?.toUInt(16)
        // The size is decimal, and a negative or non-numeric value gives null, which rejects the
        // partition.
        val size = parser.getAttributeValue(null, "PartitionSize")?.toUIntOrNull()
        val updateClassification = parser.getAttributeValue(null, "UpdateClassification")?.let {
            UpdateClassification.valueOf(it)
        }
        parser.next()

        return if(partitionType != null && name != null && absoluteAddress != null && size != null && updateClassification != null) {
            LogicalPartitionInfo(
                name = name,
                partitionSize = size,
                absoluteAddress = absoluteAddress,
                usedNvm = partitionType,
                updateClassification = updateClassification,
                branchState = null)
        } else null
    }

    /**
     * Builds a two-level map of loudness, then tilt, to a list of 20 characteristic values; a
     * repeated loudness and tilt pair keeps the last list.
     */
    fun parseXDomainCharLoudnessTiltMap(xml: String): XDomainCharacteristics? {
        val parser = setupParser(xml)
        var characteristics = mutableMapOf<Int, MutableMap<Int, List<Double>>>()

        // There is no root check here: the loop visits every event until the end of the document,
        // so matching elements count at any nesting depth.
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            when {
                parser.eventType == XmlPullParser.START_TAG && parser.name == "XDomainCharBasePresets" -> {
                    val loudness = parser.getAttributeValue(null, "loudness")
                    val tilt = parser.getAttributeValue(null, "tilt")
                    val values = parser.getAttributeValue(null, "characteristic")
                    // An element missing any of the three attributes is ignored silently, while a
                    // bad value in a complete element aborts the whole parse.
                    if (loudness != null && tilt != null && values != null) {
                        val loudnessInt = loudness.toIntOrNull()
                        val tiltInt = tilt.toIntOrNull()
                        if (loudnessInt == null || tiltInt == null) {
                            privacyLogger.error(
                                this.getTAG(),
                                toPublic("XDomainCharBaseParser: Error parsing XDomainCharBasePresets " +
                                        "with loudness = $loudness tilt = $tilt characteristic = $values")
                            )
                            return null
                        }
                        // Tokens that are not numbers are dropped rather than reported, so "1,x,2"
                        // yields two values and then fails the length check below.
                        val parsedValues = values.split(',', ' ')
                            .filter { it.isNotBlank() }
                            .mapNotNull { it.toDoubleOrNull() }
                        // Exactly 20 values are required per entry, and a single bad entry makes
                        // the whole result null, so no partial characteristics are returned.
                        if (parsedValues.size != 20) {
                            privacyLogger.error(
                                this.getTAG(),
                                toPublic("XDomainCharBaseParser: Invalid characteristic length (${parsedValues.size}): " +
                                        "loudness = $loudness tilt = $tilt characteristic = $values")
                            )
                            return null
                        }
                        characteristics.getOrPut(loudnessInt) { mutableMapOf() }[tiltInt] = parsedValues
                    }
                }
            }
            parser.next()
        }

        if (characteristics.isEmpty()) {
            return null
        }

        // Each loudness key ends up holding one TiltCharacteristics that wraps its tilt-to-values
        // map.
        return XDomainCharacteristics(
            loudnessMap = characteristics.entries.associate { (loudness, tilt) ->
                loudness to TiltCharacteristics(tilt)
            }
        )
    }

    /**
     * For each tilt, produces a list that gives, for every equalizer band, the index of the first
     * bark band assigned to it.
     */
    fun parseEqualizerBandMappingMap(xml: String): EqualizerBandMapping? {
        val parser = setupParser(xml)
        var mapping = mutableMapOf<Int, List<Int>>()
        // These defaults apply until an EqualizerBandMappingPresetsValues element is met; because
        // the document is read in order, that element only affects mappings that come after it.
        var equalizerBandsCount = 3
        var barkBandsCount = 20

        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            when {
                parser.eventType == XmlPullParser.START_TAG && parser.name == "EqualizerBandMappingPresetsValues" -> {
                    val equalizerBands = parser.getAttributeValue(null, "equalizerBandsCount")
                    if (equalizerBands != null) {
                        // A non-numeric count leaves the previous value in place instead of
                        // failing.
                        equalizerBands.toIntOrNull()?.let { equalizerBandsCount = it }
                    }
                    val barkBands = parser.getAttributeValue(null, "barkBandsCount")
                    if (barkBands != null) {
                        barkBands.toIntOrNull()?.let { barkBandsCount = it }
                    }
                }
                parser.eventType == XmlPullParser.START_TAG && parser.name == "EqualizerBandMappingPresets" -> {
                    val tilt = parser.getAttributeValue(null, "tilt")
                    val bands = parser.getAttributeValue(null, "barkBandsToEqualizerBandsMapping")
                    if (tilt != null && bands != null) {
                        val tiltInt = tilt.toIntOrNull()
                        val parsedBands = bands.split(',', ' ').filter { it.isNotBlank() }
                            .mapNotNull { it.toIntOrNull() }
                        // A mapping with a non-integer tilt is ignored silently, but a wrong
                        // length or out-of-range band rejects the whole document.
                        if (tiltInt != null) {
                            if (parsedBands.size != barkBandsCount) {
                                privacyLogger.error(
                                    this.getTAG(),
                                    toPublic("getEqualizerBandMappingMap: Invalid Equalizer bands mapping length (${parsedBands.size}): " +
                                            "tilt = $tilt bands = $bands barkBandsCount = $barkBandsCount")
                                )
                                return null
                            }
                            // Values must lie in 1..equalizerBandsCount, both ends included; with
                            // the default of 3, only 1, 2 and 3 are accepted.
                            if (parsedBands.any { it !in 1..equalizerBandsCount }) {
                                privacyLogger.error(
                                    this.getTAG(),
                                    toPublic("getEqualizerBandMappingMap: Invalid Equalizer bands mapping, the mapping value must be between [1 and $equalizerBandsCount[ " +
                                            "tilt = $tilt bands = $bands")
                                )
                                return null
                            }
                            // Example with 3 equalizer bands and 20 bark bands assigned as seven
                            // 1s, seven 2s and six 3s: the first 1 is at index 0, the first 2 at 7
                            // and the first 3 at 14, giving [0, 7, 14].
                            val bandsByBandId = MutableList(equalizerBandsCount) { 0 }
                            for (i in 0 until equalizerBandsCount) {
                                val index = parsedBands.indexOfFirst { band -> band == i + 1 }
                                if (index != -1) {
                                    bandsByBandId[i] = index
                                } else {
                                    privacyLogger.error(
                                        this.getTAG(),
                                        toPublic("getEqualizerBandMappingMap: Error parsing EqualizerBandMapping " +
                                                "with tilt = $tilt bands = $bands")
                                    )
                                }
                            }
                            mapping[tiltInt] = bandsByBandId
                        }
                    }
                }
            }
            parser.next()
        }

        if (mapping.isEmpty()) {
            return null
        }

        return EqualizerBandMapping(tiltMap = mapping)
    }

    /**
     * Objects whose Name fails conversion to a DeviceObjectId are dropped; Notifiable accepts only
     * exactly "true" or "false", and anything else, or a missing value, counts as false.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun parseObject(parser: XmlPullParser): SupportedObject? {
        parser.require(XmlPullParser.START_TAG, null, "SupportedObject")
        val name = parser.getAttributeValue(null, "Name")
        // Any exception thrown by createFrom is swallowed here, so an unrecognized name only
        // removes that one object and does not fail the whole list.
        val id = name?.let {
            try {
                DeviceObjectId.Companion.createFrom(it).value
            } catch (_: Exception) {
                null
            }
        }
        val notifiable = parser.getAttributeValue(null, "Notifiable")?.toBooleanStrictOrNull() ?: false
        parser.next()
        return if (id != null) {
            SupportedObject(
                objectId = id,
                notifiable = notifiable
            )
        } else null
    }

    /**
     * Consumes the current element and everything nested in it, leaving the parser on the
     * element's matching end tag so the caller's next() moves on to a sibling or to the parent's
     * end tag.
     */
    private fun skip(parser: XmlPullParser) {
        // Must be called on a start tag; otherwise the depth count would not match any element.
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException()
        }
        // Depth counts open elements: for <a><b/></a> it goes 1, then 2 at b, 1 at b's end and 0
        // at a's end, where the loop stops.
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }

}
