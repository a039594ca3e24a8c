/*
 * Groups the environment lists by usage category in a single map.
 */
package com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.data

data class EnvironmentsMapData(
    val environmentsMap: Map<Category, List<Environment>>
)
