package com.galvemex.mobileapps.userinterface.features

import com.galvemex.mobileapps.application.util.firstNotNull

/**
 * The call resolves to the member function, not this extension, so it does not recurse.
 */
suspend fun FilterHDFeatures.isFindMyHDsFeatureAvailable() = firstNotNull(isFindMyHDsFeatureAvailable())

suspend fun FilterHDFeatures.isStayConnectedFeatureAvailable() = firstNotNull(isStayConnectedFeatureAvailable())
