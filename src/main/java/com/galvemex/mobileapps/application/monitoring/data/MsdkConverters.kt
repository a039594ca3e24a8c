package com.galvemex.mobileapps.application.monitoring.data

import com.galvemex.mobilesdk.services.monitoring.hiusage.CategoryUsage as MsdkCategoryUsage
import com.galvemex.mobilesdk.services.monitoring.hiusage.EnvironmentCategory as MsdkEnvironmentCategory
import com.galvemex.mobilesdk.services.monitoring.hiusage.HiUsage as MsdkHiUsage
import com.galvemex.mobilesdk.services.monitoring.hiusage.ProgramUsage as MsdkProgramUsage
import com.galvemex.mobilesdk.services.monitoring.hiusage.SoundCategory as MsdkSoundCategory

/**
 * Convert nested [com.galvemex.mobilesdk.services.monitoring.hiusage.HiUsage] model to [HiUsage]
 */

fun MsdkHiUsage.toDomainHiUsage(): HiUsage {
    // Both groupings come from the same SDK object and are converted independently.
    return HiUsage(
        environmentCategory = environmentCategory.toDomainEnvironmentCategory(),
        soundCategory = soundCategory.toDomainSoundCategory()
    )
}

fun MsdkEnvironmentCategory.toDomainEnvironmentCategory(): EnvironmentCategory {
    return EnvironmentCategory(
        conversationInQuiet = conversationInQuiet.toDomainCategoryUsage(),
        conversationInNoise = conversationInNoise.toDomainCategoryUsage(),
        otherSituations = otherSituations.toDomainCategoryUsage()
    )
}

fun MsdkSoundCategory.toDomainSoundCategory(): SoundCategory {
    return SoundCategory(
        conversation = conversation.toDomainCategoryUsage(),
        noConversation = noConversation.toDomainCategoryUsage(),
        music = music.toDomainCategoryUsage()
    )
}

/**
 * map keeps list order and length, so an empty program list gives an empty domain list.
 */
fun MsdkCategoryUsage.toDomainCategoryUsage(): CategoryUsage {
    return CategoryUsage(
        programs = programs.map { it.toDomainProgramUsage() }
    )
}

/**
 * Each field is passed across unchanged, and the SDK's FittedProgramType is kept rather than
 * remapped.
 */
fun MsdkProgramUsage.toDomainProgramUsage(): ProgramUsage {
    return ProgramUsage(
        isSupported = isSupported,
        programType = programType,
        percentage = percentage
    )
}
