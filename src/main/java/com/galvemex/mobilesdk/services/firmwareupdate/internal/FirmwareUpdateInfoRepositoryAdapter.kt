/*
 * Adapts an InfoRepositoryForwardCompatibilityDecorator to the library's InfoAccess interface by
 * forwarding each call to it.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.firmwareupdate.InfoAccess
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator

internal class FirmwareUpdateInfoRepositoryAdapter(
	val infoRepository: InfoRepositoryForwardCompatibilityDecorator
) : InfoAccess {

	/**
	 * Arguments are forwarded with itemKey before baseProductVersion. A null result throws
	 * NoSuchElementException carrying itemKey.
	 */
	override fun getInfoItem(
		productKey: String,
		productVersion: String,
		baseProductVersion: String,
		itemKey: String
	) =
		infoRepository.getInfoItem(productKey, productVersion, itemKey, baseProductVersion) ?: throw NoSuchElementException(itemKey)

	override fun getProductVersions(productKey: String) =
		infoRepository.getProductVersions(productKey)
}
