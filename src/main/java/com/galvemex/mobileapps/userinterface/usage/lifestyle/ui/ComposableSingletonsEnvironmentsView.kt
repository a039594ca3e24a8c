/*
 * Renders EnvironmentsView with sample data from initCategoryUsageData and a time-frame callback
 * that ignores both of its arguments.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.ui

import androidx.compose.runtime.Composable
import com.galvemex.mobileapps.userinterface.usage.lifestyle.mapper.initCategoryUsageData

internal val lambda1837645801: @Composable () -> Unit = {
    val usageData = initCategoryUsageData()
    EnvironmentsView(categoryUsageData = usageData, onTimeFrameSelected = { _, _ ->
    }
    )
}
