/*
 * Describes one usage environment by icon, name and details resource IDs, plus its usage
 * percentage and a support flag, and makes it Parcelable. The public secondary constructor takes
 * all three resource IDs from a FittedProgramType through the mapper extensions, so icon, name and
 * details always come from the same program type. writeToParcel and the private Parcel constructor
 * must handle the five fields in the same order: icon, name, percentage, flag, details.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvemex.mobileapps.userinterface.usage.lifestyle.mapper.getEnvironmentDetails
import com.galvemex.mobileapps.userinterface.usage.lifestyle.mapper.toLifestyleDrawable
import com.galvemex.mobileapps.userinterface.usage.lifestyle.mapper.toLifestyleOriginalName
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType

data class Environment(
    @DrawableRes val icon: Int,
    @StringRes val name: Int,
    val usagePercentage: Int,
    val isSupported: Boolean,
    @StringRes val details: Int
) : Parcelable {

    constructor(programType: FittedProgramType, usagePercentage: Int, isSupported: Boolean)
            : this(
        icon = programType.toLifestyleDrawable(),
        name = programType.toLifestyleOriginalName(),
        usagePercentage = usagePercentage,
        isSupported = isSupported,
        details = programType.getEnvironmentDetails()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(icon)
            writeInt(name)
            writeInt(usagePercentage)
            // Stores the flag as 1 or 0, and the reading constructor treats any non-zero int as
            // true.
            writeInt(if (isSupported) 1 else 0)
            writeInt(details)
        }
    }

    /**
     * The companion is named CREATOR so the Android Parcelable machinery can find it when
     * rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<Environment> {
        override fun createFromParcel(parcel: Parcel): Environment {
            return Environment(parcel)
        }

        override fun newArray(size: Int): Array<Environment?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        icon = parcel.readInt(),
        name = parcel.readInt(),
        usagePercentage = parcel.readInt(),
        isSupported = parcel.readInt() != 0,
        details = parcel.readInt()
    )
}
