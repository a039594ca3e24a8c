/*
 * Defines fixed string keys for individual configuration entries, such as the end user id and left
 * and right modification dates.
 */
package com.galvemex.mobileapps.patientinsights.impl

object WebServiceConfigurationKey {
    internal val END_USER_ID = "end_user_id_key"
    internal val CLIENT_SECRET = "client_secret_key"
    internal val ACTIVATION_STATUES = "activation_status_key"
    internal val LEFT_MODIFICATION_DATE = "left_modification_date_key"
    internal val RIGHT_MODIFICATION_DATE = "right_modification_date_key"
    internal val IS_PRIVACY_POLICY_SHOWN = "is_privacy_policy_shown_key"
}
