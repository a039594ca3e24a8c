/*
 * Answers LDS information lookups by forwarding them to the info repository. Failures are turned
 * into values instead of being thrown: a string lookup returns either the value or an error
 * message, and a version lookup returns a list.
 */
package com.galvemex.mobilesdk.common.internal.lds

import com.galvemex.logandevicesupport.requiredInterface.InfoAccessPoint
import com.galvemex.logandevicesupport.requiredInterface.StringResultOrError
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator

/**
 * Implementation of LDS's [InfoAccessPoint].
 */
internal class LdsInfoAccessPoint(
	val infoRepository: InfoRepositoryForwardCompatibilityDecorator,
) : InfoAccessPoint {
	override fun getInfoItemString(
		productKey: String,
		productVersion: String,
		itemKey: String,
		baseProductVersion: String?,
	): StringResultOrError {
		// Any Throwable becomes an error result. A null message falls back to the throwable's description.
		return try {

			StringResultOrError(
				value = infoRepository.getInfoItem(
					productKey = productKey,
					productVersion = productVersion,
					itemKey = itemKey,
					baseProductVersion = baseProductVersion
				),
				error = null
			)
		} catch (error: Throwable) {
			StringResultOrError(
				value = null,
				error = error.message ?: error.toString()
			)
		}
	}

	/**
	 * Any failure yields an empty list, so callers cannot tell an error apart from a product that
	 * has no versions.
	 */
	override fun getProductVersions(productKey: String): ArrayList<String> {
		return try {
			infoRepository.getProductVersions(productKey)
		} catch (error: Throwable) {
			ArrayList()
		}
	}
}
