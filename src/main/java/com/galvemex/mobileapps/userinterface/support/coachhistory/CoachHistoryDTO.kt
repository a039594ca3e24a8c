/*
 * Holds one coach history entry and implements Parcelable by hand. writeToParcel writes each field
 * in declaration order, and createFromParcel reads them back in the same order. Enums travel as
 * their constant names, and the timestamp travels as a Serializable.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

import android.os.Parcel
import android.os.Parcelable
import com.galvemex.mobileapps.userinterface.notification.ResponseType
import java.time.Instant

data class CoachHistoryDTO(
    val id: String,
    val responseId: String,
    val responseType: ResponseType,
    val timestamp: Instant,
    val contentTitle: String,
    val contentBody: String,
    val mediaUri: String,
    val mediaType: MediaType,
    val actionValue: String?,
    val status: CoachHistoryStatus,
    val feedback: CoachFeedback,
    ) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel exactly. Of all the fields,
     * only actionValue may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(responseId)
            writeString(responseType.name)
            writeSerializable(timestamp)
            writeString(contentTitle)
            writeString(contentBody)
            writeString(mediaUri)
            writeString(mediaType.name)
            writeString(actionValue)
            writeString(status.name)
            writeString(feedback.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<CoachHistoryDTO> {
        /**
         * Each non-null read uses !!, so a missing string throws. Enum names go through valueOf,
         * which throws on an unknown name.
         */
        override fun createFromParcel(parcel: Parcel): CoachHistoryDTO = CoachHistoryDTO(
            parcel.readString()!!,
            parcel.readString()!!,
            ResponseType.valueOf(parcel.readString()!!),
            parcel.readSerializable() as Instant,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            MediaType.valueOf(parcel.readString()!!),
            parcel.readString(),
            CoachHistoryStatus.valueOf(parcel.readString()!!),
            CoachFeedback.valueOf(parcel.readString()!!)
        )

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<out CoachHistoryDTO?> = arrayOfNulls(size)
    }
}
