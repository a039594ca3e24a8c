/*
 * Holds why a diagnostics run happened and who requested it, serialized by kotlinx.serialization
 * under the JSON keys Reason and WhoRequested, each limited to the entries of its nested enum.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasApogeeHearingDeviceDiagnostics020DiagnosticsDataReasonData (
	@SerialName("Reason") val reason: Reason,
	@SerialName("WhoRequested") val whoRequested: WhoRequested,
){
	/**
	 * Each entry's SerialName equals its value, so the serialized text and the value property
	 * agree.
	 */
	@Serializable
	enum class Reason (val value: String) {
		@SerialName("RoutineCheck") RoutineCheck("RoutineCheck"),
		@SerialName("SuspectedIssue") SuspectedIssue("SuspectedIssue"),
		@SerialName("Other") Other("Other");
	}

	@Serializable
	enum class WhoRequested (val value: String) {
		@SerialName("Professional") Professional("Professional"),
		@SerialName("Wearer") Wearer("Wearer");
	}
}
