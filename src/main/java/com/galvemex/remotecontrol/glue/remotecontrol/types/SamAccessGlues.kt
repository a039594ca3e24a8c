/*
 * Converts object-access requests, messages and responses between the interface model and the
 * core's types, in both directions. Each request or message keeps its object id and payload. An
 * optional array context is rebuilt field by field from startOffset and count, and it stays null
 * when absent. Responses convert each contained object message in order, and they convert an error
 * only when one is present.
 */
package com.galvemex.remotecontrol.glue.remotecontrol.types

import com.galvemex.remotecontrol.ArrayContext
import com.galvemex.remotecontrol.ObjectMessage
import com.galvemex.remotecontrol.ReadObjectRequest
import com.galvemex.remotecontrol.ReadObjectsResponse
import com.galvemex.remotecontrol.WriteObjectsResponse
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ArrayContext as RCArrayContext
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage as RCObjectMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectRequest as RCReadObjectRequest
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectsResponse as RCReadObjectsResponse
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.WriteObjectsResponse as RCWriteObjectsResponse

internal fun ReadObjectRequest.toReadObjectRequest() =
    RCReadObjectRequest(objectId, context?.let { RCArrayContext(it.startOffset, it.count) })

internal fun ObjectMessage.toObjectMessage() =
    RCObjectMessage(objectId, context?.let { RCArrayContext(it.startOffset, it.count) }, serializedObjectPayload)

internal fun RCObjectMessage.toDjinniObjectMessage() =
    ObjectMessage(objectId, context?.let { ArrayContext(it.startOffset, it.count) }, serializedObjectPayload)

/**
 * The converted objects are copied into a new ArrayList, so an empty list gives an empty
 * ArrayList; a null error stays null.
 */
internal fun RCReadObjectsResponse.toDjinniReadObjectsResponse() =
    ReadObjectsResponse(ArrayList(objects.map { it.toDjinniObjectMessage() }), error?.toDjinniCommunicationFailure())

internal fun RCWriteObjectsResponse.toDjinniWriteObjectsResponse() =
    WriteObjectsResponse(error?.toDjinniCommunicationFailure())
