package com.galvemex.mobileapps.userinterface.common.controls

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.galvemex.mobileapps.userinterface.R

/**
 * The status spinner of the view-based screens. Status 0 turns, 1 shows success, 2 an error and any
 * other value the unknown state; a new spinner turns.
 */
class SpinnerControl(context: Context, attributeSet: AttributeSet?) : AppCompatImageView(context, attributeSet) {

    init {
        setStatus(0)
    }

    fun setStatus(status: Int) {
        setImageResource(
            when (status) {
                0 -> R.drawable.all_spinner_animating
                1 -> R.drawable.all_spinner_success
                2 -> R.drawable.all_spinner_error
                else -> R.drawable.all_spinner_unknown
            }
        )
        (drawable as? Animatable)?.start()
    }
}
