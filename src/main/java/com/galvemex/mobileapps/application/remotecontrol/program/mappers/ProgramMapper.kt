/*
 * Converts an SDK program into the app's Program by copying its four fields in constructor order.
 */
package com.galvemex.mobileapps.application.remotecontrol.program.mappers

import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobilesdk.services.remotecontrol.Program as SdkProgram

internal fun SdkProgram.toProgram() = Program(customName, id, type, streamingSourceInfo)
