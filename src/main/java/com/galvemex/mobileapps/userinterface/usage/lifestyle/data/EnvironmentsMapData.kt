/*
 * Maps each category to a list of environments whose entries may be null.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.data

data class EnvironmentsMapData(
    val environmentsMap: Map<Category, List<Environment?>>
)
