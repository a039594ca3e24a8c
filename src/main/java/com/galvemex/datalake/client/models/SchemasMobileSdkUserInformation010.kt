/*
 * Models a user information record: an instance UUID, an Int age, a weight and height as
 * BigDecimal, a gender, a fixed schema id and an optional dispatcher.
 */
package com.galvemex.datalake.client.models

import java.math.BigDecimal
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkUserInformation010(
    @SerialName(value = "InstanceId") @Contextual val instanceId: UUID,
    @SerialName(value = "Age") val age: Int,
    @SerialName(value = "Weight") @Contextual val weight: BigDecimal,
    @SerialName(value = "Height") @Contextual val height: BigDecimal,
    @SerialName(value = "Gender") val gender: Gender,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * This enum accepts only the 0.1.0 user information schema id.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/UserInformation/0.1.0") MobileSdkSlashUserInformationSlash0Period1Period0("MobileSdk/UserInformation/0.1.0"),
    }

    /**
     * Gender is matched by exact serial name, so "female" in lowercase fails to decode while
     * "Female" succeeds.
     */
    @Serializable
    enum class Gender(val value: kotlin.String) {
        @SerialName(value = "Female") Female("Female"),
        @SerialName(value = "Male") Male("Male"),
        @SerialName(value = "Undefined") Undefined("Undefined");
    }
}
