package com.galvemex.mobileapps.userinterface.common.controls

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.SpinnerStatus

/**
 * The status spinner of the layouts: turning while a connection is made (status 0), a tick once
 * it is made (1), a cross when it failed (2); the status numbers are the SpinnerStatus ordinals.
 */
class SpinnerControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init {
        setStatus(SpinnerStatus.ANIMATING.ordinal)
    }

    fun setStatus(status: Int) {
        setImageResource(
            when (SpinnerStatus.entries[status]) {
                SpinnerStatus.ANIMATING -> R.drawable.all_spinner_animating
                SpinnerStatus.SUCCESS -> R.drawable.all_spinner_success
                SpinnerStatus.ERROR -> R.drawable.all_spinner_error
                SpinnerStatus.NONE -> R.drawable.all_spinner_unknown
            }
        )
        (drawable as? Animatable)?.start()
    }
}
