package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.features.HealthInfoAccess
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator

internal class InfoDbGlueHealth(private val infoRepository: InfoRepositoryForwardCompatibilityDecorator) : HealthInfoAccess {

  /**
   * Any Throwable from the repository is caught. Its message, or a fixed text when it has none, is
   * returned in place of the item.
   */
  override fun getInfoItemXml(productKey: String, productVersion: String, baseProductVersion: String?, itemKey: String): String? = try {
    infoRepository.getInfoItem(productKey, productVersion, itemKey, baseProductVersion)
  } catch (e: Throwable) {
    e.message ?: "Unknown exception while getting info item"
  }

  /**
   * Exceptions here propagate unchanged.
   */
  override fun getProductVersions(productKey: String): ArrayList<String> = infoRepository.getProductVersions(productKey)
}
