/*
 * Tests average() over lists of EnvironmentsMapData. usage() builds data from the
 * initCategoryUsageData template by setting a percentage, and marking it supported, on each listed
 * program type. percentOf() reads one type's percentage back. Both helpers match an environment by
 * the name of a throwaway Environment built from the type, so they rely on the name depending on
 * the type alone.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.mapper

import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.Environment
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.EnvironmentsMapData
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType.CONV1ON1
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType.QUIET
import org.junit.Assert.assertEquals
import org.junit.Test

// The lifestyle dashboard averages the environment usage of both devices and forces the total to 100 %
class HIUsageMapperTest {

    /**
     * Template environments that are not listed keep their template values, and null entries stay
     * null.
     */
    private fun usage(vararg percentages: Pair<FittedProgramType, Int>) = EnvironmentsMapData(
        initCategoryUsageData().environmentsMap.mapValues { (_, environments) ->
            environments.map { environment ->
                percentages.firstOrNull { environment?.name == Environment(it.first, 0, false).name }
                    ?.let { environment?.copy(usagePercentage = it.second, isSupported = true) } ?: environment
            }
        }
    )

    /**
     * first throws if no environment has the type's name, which fails the test.
     */
    private fun EnvironmentsMapData.percentOf(type: FittedProgramType) =
        environmentsMap.values.flatten().filterNotNull().first { it.name == Environment(type, 0, false).name }.usagePercentage

    @Test
    fun roundingDriftOfTheAverageIsTakenFromTheMostUsedEnvironment() {
        val left = usage(CONV1ON1 to 50, QUIET to 25, FittedProgramType.MUSIC to 25)
        val right = usage(CONV1ON1 to 33, QUIET to 33, FittedProgramType.MUSIC to 34)

        // 41.5, 29 and 29.5 round to 42, 29 and 30: one too many, taken from the largest
        val average = listOf(left, right).average()

        // CONV1ON1 averages to 41.5 and rounds to 42, then gives up the extra point because it is
        // the largest; the check on the sum below confirms the total of 100.
        assertEquals(41, average.percentOf(CONV1ON1))
        assertEquals(29, average.percentOf(QUIET))
        assertEquals(30, average.percentOf(FittedProgramType.MUSIC))
        assertEquals(100, average.environmentsMap.values.flatten().filterNotNull().sumOf { it.usagePercentage })
    }

    @Test
    fun noRecordedUsageAveragesToNoEnvironments() {
        // An empty list averages to data with no environments at all, not to the template with
        // zeros.
        assertEquals(emptyList<Environment>(), emptyList<EnvironmentsMapData>().average().environmentsMap.values.flatten().filterNotNull())
    }
}
