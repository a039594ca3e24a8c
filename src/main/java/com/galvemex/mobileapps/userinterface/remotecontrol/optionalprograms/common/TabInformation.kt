/*
 * Pairs a tab's position index with its title's string resource.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

data class TabInformation(
    val index: Int,
    val titleRes: Int
)
