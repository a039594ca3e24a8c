package com.galvemex.mobileapps.userinterface.demo

import com.galvemex.mobileapps.userinterface.EmulationDataSet

/**
 * Told of the emulation dataset the user picked in the dataset list.
 */
interface EmulationDatasetItemOnClickListener {
    fun onClick(dataset: EmulationDataSet)
}
