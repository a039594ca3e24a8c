package com.galvemex.mobilesdk.services.factories.connection

import com.galvemex.mobilesdk.common.internal.consents.AnalyticsConsentProviderImpl
import com.galvemex.mobilesdk.common.internal.consents.RequiredConsentProviderImpl
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface

/** The analytics consents of the app's consent provider, checked against the consents each schema needs. */
internal fun toAnalyticsConsentProvider(requiredInterface: RequiredInterface) =
    AnalyticsConsentProviderImpl(requiredInterface.consentProvider, RequiredConsentProviderImpl(requiredInterface.context))
