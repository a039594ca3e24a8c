package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.features.HealthInfoAccess
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator

internal class InfoDbGlueHealth(private val infoRepository: InfoRepositoryForwardCompatibilityDecorator) : HealthInfoAccess {

  /**
   * Any Throwable from the repository is caught and null is returned in place of the item.
   */
  override fun getInfoItemXml(productKey: String, productVersion: String, baseProductVersion: String?, itemKey: String): String? = try {
    infoRepository.getInfoItem(productKey, productVersion, itemKey, baseProductVersion)
  } catch (e: Throwable) {
    null
  }

  /**
   * Exceptions here propagate unchanged.
   */
  override fun getProductVersions(productKey: String): ArrayList<String> = infoRepository.getProductVersions(productKey)
}
