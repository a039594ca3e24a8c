/*
 * Bundles one firmware update's inputs into a single immutable value: three lists of NvmSection
 * content, four BootSelectionParameters values with a command variant, identifying strings, two
 * integer levels and two lists of ProcessedFitting.
 */
package com.galvemex.firmwareupdate.model.firmwareupdatedata

import com.galvemex.firmwareupdate.model.devicememory.BootSelectionParameters
import com.galvemex.firmwareupdate.model.devicememory.NvmSection
import com.galvemex.firmwareupdate.model.devicememory.ProcessedFitting

/**
 * As a data class, equality and copy() cover every constructor property; baseHiVersion and
 * errorCodes are the only nullable ones, and errorCodes alone may be omitted, defaulting to null.
 */
data class NewFirmwareUpdateData(
    val connectivityApp: List<NvmSection>,
    val mainApp: List<NvmSection>,
    val highLevelFiles: List<NvmSection>,
    val bootSelectionCommandVariant: Int,
    val bootSelectionParametersOldMainAppConnectivityLevel: BootSelectionParameters,
    val bootSelectionParametersConnectivityApp: BootSelectionParameters,
    val bootSelectionParametersFinalMainAppConnectivityLevel: BootSelectionParameters,
    val bootSelectionParametersFinalMainAppFullyBooted: BootSelectionParameters,
    val firmwareUpdateId: String,
    val privateLabel: String,
    val confidentialityLevel: Int,
    val integrityLevel: Int,
    val resultCode: String,
    val baseHiVersion: String?,
    val usageLoggingToReset: List<ProcessedFitting>,
    val usageLoggingFitting: List<ProcessedFitting>,
    val errorCodes: List<String>? = null
)
