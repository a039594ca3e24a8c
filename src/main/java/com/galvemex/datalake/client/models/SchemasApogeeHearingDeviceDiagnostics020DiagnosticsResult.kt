/*
 * Lists the possible diagnostics outcomes, serialized under their SerialName text, with companion
 * helpers that convert an entry to its string and a value back to an entry.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SchemasApogeeHearingDeviceDiagnostics020DiagnosticsResult (val value: String) {
	@SerialName("Pass") Pass("Pass"),
	@SerialName("Fail") Fail("Fail"),
	@SerialName("Warning") Warning("Warning"),
	@SerialName("Invalid") Invalid("Invalid");
	
	override fun toString(): String {
		return value
	}
	
	companion object {
		/**
		 * Gives null for anything not an entry of this enum, including null.
		 */
		fun encode(data: Any?): String? {
			if (data is SchemasApogeeHearingDeviceDiagnostics020DiagnosticsResult) {
				return data.toString()
			}
			return null
		}
		
		// Accepts an enum instance or any value whose string form matches an entry, ignoring case
		fun decode(data: Any?): SchemasApogeeHearingDeviceDiagnostics020DiagnosticsResult? {
			data ?: return null
			val str = data.toString().lowercase()
			// Lowercasing both sides means "WARNING" and "warning" each decode to Warning; no
			// match gives null.
			return SchemasApogeeHearingDeviceDiagnostics020DiagnosticsResult.values().firstOrNull { it == data || it.toString().lowercase() == str }
		}
	}
}
