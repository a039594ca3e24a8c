/*
 * Separator, query keys and link prefix used by CachedXmlInfoDbFeatureRepository to split product
 * ids, build item keys and trim link targets.
 */
package com.galvemex.nativemonitoring.common.internal.infodb

internal const val ID_DELIMITER = ";"

internal const val QUERY_PRODUCT_KEY = "InfoType=FittingMobile"

internal const val QUERY_CATALOG_PREFIX = "InfoType=HiDefinitionInfoMobile | HiType="

internal const val QUERY_FILE_PREFIX = "InfoType=DeviceSupportInfoMobile | Name="

internal const val LINK_PREFIX_TO_STRIP = "DeviceSupportInfoMobile."
