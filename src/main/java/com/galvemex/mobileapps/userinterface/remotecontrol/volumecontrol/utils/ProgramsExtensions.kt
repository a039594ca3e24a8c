package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.utils

import android.content.Context
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.application.util.isDynamicStreamingProgram
import com.galvemex.mobileapps.application.util.isRogerProgram
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.getProgramNameWithInstanceNumber
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem
import com.galvemex.mobileapps.userinterface.settings.appsettings.appearance.Appearance
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType

/**
 * Sorts dynamic streaming programs by streaming source type and removes duplicates.
 * This ensures a consistent order for display.
 */
fun List<Program>.toDisplayDynamicStreamingPrograms(): List<Program> {
    // Only these five groups are kept, in this order: media streamer, Bluetooth A2DP, Roger,
    // AirStream mic, Bluetooth HFP. A program matching none of them is dropped.
    val mediaStreamers = this.filter { it.streamingSourceInfo?.sourceType == StreamingSourceType.MEDIA_STREAMER }
    val bluetoothStreamers = this.filter { it.streamingSourceInfo?.sourceType == StreamingSourceType.BLUETOOTH_A2DP }
    val rogerPrograms = this.filter { it.isRogerProgram() }
    val otherStreamers = this.filter { it.streamingSourceInfo?.sourceType == StreamingSourceType.AIR_STREAM_MIC }
    val bluetoothHfp = this.filter { it.streamingSourceInfo?.sourceType == StreamingSourceType.BLUETOOTH_HFP }

    // distinct keeps the first occurrence, so a program found in two groups stays in the earlier
    // one.
    return listOf(mediaStreamers, bluetoothStreamers, rogerPrograms, otherStreamers, bluetoothHfp)
        .flatten()
        .distinct()
}

/**
 * Orders the programs for display, renames duplicate programs with their instance number
 * and builds the matching carousel items.
 */
fun List<Program>.updateProgramDescriptors(
    context: Context,
    programNameTranslationManager: ProgramNameTranslationManager,
    carouselAppearance: Appearance,
    getFromProgram: (program: Program, isProgramSelected: Boolean, appearance: Appearance) -> CarouselItem
): Pair<List<Program>, List<CarouselItem>> {
    // Process optionals
    val optional = filter { it.programType is ProgramType.OptionalApp }
        .map {
            // Removes every "Optional - " occurrence from the name. isAdded is carried over
            // unchanged.
            val name = (it.programType as ProgramType.OptionalApp).name.replace("Optional - ", "")
            val isAdded = (it.programType as ProgramType.OptionalApp).isAdded
            it.copy(programType = ProgramType.OptionalApp(name, isAdded))
        }


    // Process non-optionals
    val nonOptional = filterNot { it.programType is ProgramType.OptionalApp }
    // Duplicates are numbered before the split, so instance numbers count across fitted, other and
    // streaming programs alike.
    val nonOptionalRenamed = renameDuplicatePrograms(nonOptional, programNameTranslationManager)

    // programs and uiItems are appended in step, in the same order, so a carousel item lines up
    // with its program. Only the trailing manage card has no program.
    val programs = mutableListOf<Program>()
    val uiItems = mutableListOf<CarouselItem>()

    // Separate dynamic streaming programs for custom sorting
    val (dynamicStreamingProgramsList, remainingPrograms) = nonOptionalRenamed.partition { it.isDynamicStreamingProgram() }

    // Separate programs into Fitted and others for specific ordering
    val (fittedPrograms, otherPrograms) = remainingPrograms.partition { it.programType is ProgramType.Fitted && (it.programType as ProgramType.Fitted).type == FittedProgramType.AUTO }

    // Add Fitted programs
    programs.addAll(fittedPrograms)
    // Only fitted AUTO programs are built with isProgramSelected true.
    uiItems.addAll(fittedPrograms.map { getFromProgram.invoke(it, true, carouselAppearance) })

    // Add added optionals
    val addedOptionals = optional.filter { (it.programType as ProgramType.OptionalApp).isAdded && otherPrograms.firstOrNull { program -> program.id == it.id } == null }
    // An added optional whose id already appears among the other programs is left out, so it is
    // not shown twice.
    programs.addAll(otherPrograms)
    programs.addAll(addedOptionals)
    uiItems.addAll(otherPrograms.map { getFromProgram.invoke(it, false, carouselAppearance) })
    uiItems.addAll(addedOptionals.map { getFromProgram.invoke(it, false, carouselAppearance) })

    // Add all dynamic streaming programs
    val displayPrograms = dynamicStreamingProgramsList.toDisplayDynamicStreamingPrograms()
    programs.addAll(displayPrograms)
    uiItems.addAll(displayPrograms.map { getFromProgram.invoke(it, false, carouselAppearance) })


    // Add "Manage programs" card if there are any optionals
    if (optional.isNotEmpty()) {
        // Id -1 marks the manage card. It is appended last and only to uiItems, so uiItems is one
        // entry longer than programs whenever any optional exists.
        uiItems.add(
            CarouselItem(
                id = -1,
                customName = context.getString(R.string.programdetails_manage_programs_title),
                isManagePrograms = true,
                imageRes = R.drawable.manage_programs_card,
                iconRes = R.drawable.manage_programs
            )
        )
    }

    return renameDuplicatePrograms(programs, programNameTranslationManager) to uiItems
}

/**
 * Programs equal in everything but id form one group. Each gets its name from
 * getProgramNameWithInstanceNumber, and groups of two or more also get a 1-based suffix: two
 * identical programs named X become "X 1" and "X 2". Output keeps each group together, in order of
 * first appearance.
 */
private fun renameDuplicatePrograms(
    programs: List<Program>,
    programNameTranslationManager: ProgramNameTranslationManager,
): List<Program> {
    return programs
        // Group programs by their content, ignoring the id, to avoid renaming a program when another program with a different Id is added
        .groupBy { it.copy(id = 0) }
        .flatMap { (_, it) ->
        if (it.size > 1) {
            // Rename all programs to begin with its name followed by the instance of the program
            it.mapIndexed { index, program ->
                val programName = program.getProgramNameWithInstanceNumber(programNameTranslationManager)
                program.copy(customName = "$programName ${index + 1}")
            }
        } else {
            // Ensure the programs are not renamed
            it.map { program ->
                program.copy(customName = program.getProgramNameWithInstanceNumber(programNameTranslationManager))
            }
        }
    }
}
