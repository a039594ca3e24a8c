/*
 * Fills per-category lists of environment slots from HiUsage program data and averages several
 * such maps into one whose percentages total 100. toCategoryUsageData copies an existing map and
 * rewrites the conversation, no-conversation and music lists by matching each slot's name against
 * program names. average starts from the all-zero template built by initCategoryUsageData and
 * averages each slot across every input. It then adds or removes the rounding remainder on the
 * largest slot. The getList functions set the slots of each category and their order, which
 * mapping and averaging keep.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.mapper

import com.galvemex.mobileapps.application.monitoring.data.CategoryUsage
import com.galvemex.mobileapps.application.monitoring.data.HiUsage
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.Category
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.Category.CONVERSATION
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.Category.NO_CONVERSATION
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.Environment
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.EnvironmentsMapData
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType.AUTO_STEREO_ZOOM
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType.CONV1ON1
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType.CONV_IN_LARGE_GROUP
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType.CONV_IN_NOISE
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType.CONV_IN_SMALL_GROUP
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType.NOISE_NO_SPEECH
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType.QUIET
import kotlin.math.roundToInt

/**
 * The input map is copied with toMutableMap, and only that copy's lists are replaced. A category
 * with no key in the input stays absent, since mapItemsByNewValues writes only to existing keys.
 */
internal fun HiUsage.toCategoryUsageData(environmentsMapData: EnvironmentsMapData): EnvironmentsMapData =
    EnvironmentsMapData(
        environmentsMapData.environmentsMap
            .toMutableMap()
            .apply {
                mapItemsByNewValues(
                    Category.CONVERSATION,
                    this@toCategoryUsageData.soundCategory.conversation,
                    this,
                )
                mapItemsByNewValues(
                    Category.NO_CONVERSATION,
                    this@toCategoryUsageData.soundCategory.noConversation,
                    this,
                )
                mapItemsByNewValues(
                    Category.MUSIC,
                    this@toCategoryUsageData.soundCategory.music,
                    this,
                )
            },
    )

/**
 * Each slot takes the first program whose lifestyle name equals the slot name. A slot with no
 * match, a null slot, or a null categoryUsage becomes null. The rebuilt list is stored back under
 * the category, and its return value is ignored by the caller.
 */
private fun mapItemsByNewValues(
    category: Category,
    categoryUsage: CategoryUsage?,
    environmentsMap: MutableMap<Category, List<Environment?>>,
) = environmentsMap[category]?.map { environment ->
    val programUsage =
        categoryUsage?.programs?.firstOrNull { program ->
            environment?.name == program.programType.toLifestyleOriginalName()
        }

    // The percentage is rounded to an Int, so a program at 33.6 is stored as 34.
    programUsage?.let { usage ->
        environment?.copy(
            icon = usage.programType.toLifestyleDrawable(),
            name = usage.programType.toLifestyleOriginalName(),
            usagePercentage = usage.percentage.roundToInt(),
            isSupported = usage.isSupported,
        )
    }
}?.also { modifiedCategoryList ->
    environmentsMap[category] = modifiedCategoryList
}

/**
 * An empty receiver makes every slot null, because no name can appear once in each of zero inputs.
 */
internal fun List<EnvironmentsMapData>.average(): EnvironmentsMapData {
    val categoryUsageData = initCategoryUsageData()

    val averageMap: MutableMap<Category, List<Environment?>> = categoryUsageData.environmentsMap.toMutableMap()

    // Only categories present in the template are averaged, so the result always has the same
    // slots as initCategoryUsageData.
    mapCategoryIfNotNull(averageMap, Category.CONVERSATION, this)
    mapCategoryIfNotNull(averageMap, Category.NO_CONVERSATION, this)
    mapCategoryIfNotNull(averageMap, Category.MUSIC, this)

    // Null slots add nothing to this total, so it can be below 100 after inputs have dropped
    // environments.
    val usagePercentageCount =
        averageMap
            .flatMap { it.value }
            .filterNotNull()
            .sumOf { it.usagePercentage }

    if (usagePercentageCount == 100) {
        return EnvironmentsMapData(averageMap)
    }

    val flatAverageData: List<Environment> =
        averageMap
            .flatMap { it.value }
            .filterNotNull()

    // Rounding drift is absorbed by the environment with the highest usage so the total is exactly 100
    val higherPercentage =
        flatAverageData
            .maxByOrNull { it.usagePercentage }

    // Example: totals of 102 with a largest slot of 50 give 48, and totals of 97 with a largest
    // slot of 40 give 43. When several slots share the maximum, maxByOrNull picks the first one in
    // map iteration order.
    val modifiedValue =
        higherPercentage
            ?.copy(
                usagePercentage =
                    if (usagePercentageCount > 100) {
                        higherPercentage.usagePercentage - (usagePercentageCount - 100)
                    } else {
                        higherPercentage.usagePercentage + (100 - usagePercentageCount)
                    },
            )

    // Slots are replaced by name, so any slot with the same name as the largest one receives the
    // adjusted copy.
    val modifiedAverage =
        averageMap.mapValues { category ->
            category.value.map { usage ->
                if (usage?.name == modifiedValue?.name) {
                    modifiedValue
                } else {
                    usage
                }
            }
        }

    return EnvironmentsMapData(modifiedAverage)
}

private fun mapCategoryIfNotNull(
    categoryMap: MutableMap<Category, List<Environment?>>,
    category: Category,
    environmentMapData: List<EnvironmentsMapData>,
) {
    categoryMap[category]
        ?.let { categoryList ->
            categoryMap[category] = mapCategoryToAverageValue(environmentMapData, categoryList, category)
        }
}

/**
 * For each template slot, this gathers that category's entries with a matching name from every
 * input. Example: with three inputs and a name found in only two, the size is 2, not 3, so the
 * slot becomes null.
 */
private fun mapCategoryToAverageValue(
    environmentMapData: List<EnvironmentsMapData>,
    environments: List<Environment?>,
    category: Category,
): List<Environment?> =
    environments.map { environment ->
        val sameEnvironmentList =
            environmentMapData
                .flatMap { it.environmentsMap.entries }
                .filter { it.key == category }
                .flatMap { it.value }
                .filter { it?.name == environment?.name }
                .toMutableList()

        // An environment is kept only when there is at least one input and each input holds exactly
        // one entry of that name in this category; otherwise it becomes null. A null template slot
        // can match null entries but is never averaged.
        if (sameEnvironmentList.isEmpty() || sameEnvironmentList.size != environmentMapData.size || environment == null) {
            null
        } else {
            // Example: 20, 25 and 30 average to 25. The result is supported if any input supports
            // it.
            environment.copy(
                usagePercentage = sameEnvironmentList.map { it?.usagePercentage ?: 0 }.average().roundToInt(),
                isSupported = sameEnvironmentList.any { it?.isSupported == true },
            )
        }
    }

/**
 * Built on a fresh map each call, so callers may copy and change it without affecting later calls.
 */
internal fun initCategoryUsageData() =
    EnvironmentsMapData(
        hashMapOf<Category, List<Environment?>>().also { usageDataMap ->
            usageDataMap[CONVERSATION] = getListConversationCategory()
            usageDataMap[NO_CONVERSATION] = getListNoConversationCategory()
            usageDataMap[Category.MUSIC] = getListMusicCategory()
        },
    )

/**
 * Five conversation slots, each starting at zero usage and unsupported.
 */
internal fun getListConversationCategory() =
    listOf(
        Environment(
            CONV1ON1,
            usagePercentage = 0,
            isSupported = false,
        ),
        Environment(
            CONV_IN_SMALL_GROUP,
            usagePercentage = 0,
            isSupported = false,
        ),
        Environment(
            CONV_IN_LARGE_GROUP,
            usagePercentage = 0,
            isSupported = false,
        ),
        Environment(
            CONV_IN_NOISE,
            usagePercentage = 0,
            isSupported = false,
        ),
        Environment(
            AUTO_STEREO_ZOOM,
            usagePercentage = 0,
            isSupported = false,
        ),
    )

/**
 * Two no-conversation slots with the same zero, unsupported starting values.
 */
internal fun getListNoConversationCategory() =
    listOf(
        Environment(
            QUIET,
            usagePercentage = 0,
            isSupported = false,
        ),
        Environment(
            NOISE_NO_SPEECH,
            usagePercentage = 0,
            isSupported = false,
        ),
    )

/**
 * Music has a single slot, so its averaged value is the only music entry.
 */
internal fun getListMusicCategory() =
    listOf(
        Environment(
            FittedProgramType.MUSIC,
            usagePercentage = 0,
            isSupported = false,
        ),
    )
