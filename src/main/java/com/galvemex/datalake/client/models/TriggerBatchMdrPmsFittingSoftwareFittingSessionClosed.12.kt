/*
 * Declares a property-less kotlinx-serializable model; JSON encoding produces an empty object.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

@Serializable
class TriggerBatchMdrPmsFittingSoftwareFittingSessionClosed {

}
