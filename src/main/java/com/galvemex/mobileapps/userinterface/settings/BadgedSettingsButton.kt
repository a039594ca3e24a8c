/*
 * Builds a compound control by inflating a layout with a button, a label and a badge image into
 * itself. It then applies XML attributes for the label text, the badge visibility and a start
 * drawable on the label. Inflation in init must come before the attribute reading, because
 * setControlAttributes writes to the lateinit views. badgeVisibility passes straight through to
 * the badge ImageView's visibility, so it takes the View visibility constants.
 */
package com.galvemex.mobileapps.userinterface.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvemex.mobileapps.userinterface.R

/// <summary>
/// Represents a button which looks like a settings button and is able to show a little badge.
/// </summary>
class BadgedSettingsButton(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * The badge stays hidden when the layout does not set badgeVisibility.
         */
        private const val DEFAULT_BADGE_VISIBILITY = GONE
        /**
         * getResourceId returns this when no drawableStart is given, and the label's drawables are
         * then left untouched.
         */
        private const val DEFAULT_DRAWABLE_NOT_AVAILABLE = -1
        private const val DEFAULT_STRING_EMPTY = ""
    }

    // Members
    private lateinit var mLabel: TextView
    private lateinit var mButton: Button
    private lateinit var mBadge: ImageView

    var badgeVisibility: Int
        get() = mBadge.visibility
        set(value) {
            mBadge.visibility = value;
        }

    init {
        inflateView(context)
        setControlAttributes(context, attrs)
    }

    // 
    // Private Functions
    // 

    private fun inflateView(context: Context) {
        // attachToRoot is true, so the inflated views become children of this ConstraintLayout,
        // which the findViewById calls rely on.
        LayoutInflater.from(context).inflate(R.layout.badged_settings_button, this, true)
        mButton = findViewById(R.id.badged_button)
        mLabel = findViewById(R.id.badged_button_label)
        mBadge = findViewById(R.id.badged_button_badge)
    }

    private fun setControlAttributes(context: Context, attrs: AttributeSet) {

        // Make sure that we read the array in an ordered way.
        val attrList =
            arrayOf(android.R.attr.text, R.attr.badgeVisibility, android.R.attr.drawableStart).toIntArray()
        // obtainStyledAttributes expects an ascending array. The indexes below are therefore found
        // by value with indexOf, because the sorted order depends on the resource ids.
        attrList.sort()

        val typedArray = context.theme.obtainStyledAttributes(attrs, attrList, 0, 0)
        try {
            mLabel.text =
                typedArray.getString(attrList.indexOf(android.R.attr.text)) ?: DEFAULT_STRING_EMPTY
            badgeVisibility =
                typedArray.getInteger(attrList.indexOf(R.attr.badgeVisibility), DEFAULT_BADGE_VISIBILITY)

            val drawableID =
                typedArray.getResourceId(attrList.indexOf(android.R.attr.drawableStart), DEFAULT_DRAWABLE_NOT_AVAILABLE)
            if (drawableID != DEFAULT_DRAWABLE_NOT_AVAILABLE) {
                val drawable = context.theme.getDrawable(drawableID)
                // Only the start drawable is replaced; compoundDrawables entries 1 to 3 pass the
                // existing top, right and bottom drawables through unchanged.
                mLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawable,
                    mLabel.compoundDrawables[1],
                    mLabel.compoundDrawables[2],
                    mLabel.compoundDrawables[3]
                )
            }
        } finally {
            // Done in finally so the TypedArray is recycled even if reading an attribute throws.
            typedArray.recycle()
        }
    }
}
