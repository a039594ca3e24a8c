/*
 * Records an open_fx_response_notification analytics event. It sends the response type's enum
 * constant name as the content type and the given, possibly null, response id under a response_id
 * parameter.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent
import com.galvemex.mobileapps.analytics.impl.Parameter as ImplParameter
import com.galvemex.mobileapps.userinterface.notification.ResponseType

class OpenedFxResponseNotificationEvent(
    responseType: ResponseType,
    responseId: String?,
) : DefinedAnalyticsEvent(
    eventName = "open_fx_response_notification",
    parameterApply = {
        withString(ImplParameter.contentType, responseType.name)
        withString(ImplParameter("response_id"), responseId)
    }
)
