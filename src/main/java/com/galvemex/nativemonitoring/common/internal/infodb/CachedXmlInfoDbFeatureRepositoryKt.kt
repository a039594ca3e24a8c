package com.galvemex.nativemonitoring.common.internal.infodb

private const val ID_DELIMITER = ";"

private const val QUERY_PRODUCT_KEY = "InfoType=FittingMobile"

private const val QUERY_CATALOG_PREFIX = "InfoType=HiDefinitionInfoMobile | HiType="

private const val QUERY_FILE_PREFIX = "InfoType=DeviceSupportInfoMobile | Name="

/**
 * Removed from link targets, e.g. "DeviceSupportInfoMobile.Foo" becomes "Foo".
 */
private const val LINK_PREFIX_TO_STRIP = "DeviceSupportInfoMobile."
