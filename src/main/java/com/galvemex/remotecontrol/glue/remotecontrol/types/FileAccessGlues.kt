/*
 * Converts file read and write results from the interface model into the core's result types. Read
 * data passes through as is, and an error is converted only when present, so a null error stays
 * null.
 */
package com.galvemex.remotecontrol.glue.remotecontrol.types

import com.galvemex.remotecontrol.FileReadResult
import com.galvemex.remotecontrol.FileWriteResult
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess.FileReadResult as RCFileReadResult
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess.FileWriteResult as RCFileWriteResult

internal fun RCFileReadResult.toDjinniFileReadResult() = FileReadResult(data, error?.toDjinniCommunicationFailure())

internal fun RCFileWriteResult.toDjinniFileWriteResult() = FileWriteResult(error?.toDjinniCommunicationFailure())
