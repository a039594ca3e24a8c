package com.galvemex.mobileapps.userinterface.pairingworkflow

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import androidx.fragment.app.DialogFragment

import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase

import kotlin.jvm.JvmStatic

/**
 * View Model for the pairing discovery help text.
 * @param dialogFragment - reference to the dialog
 */
class PairingDiscoveryHelpViewModel(
    val imageResourceID: Int,
    val descriptionResourceID: Int,
    private val dialogFragment: DialogFragment
) : ViewModelBase() {

    /**
     * Method to be called when the close button is clicked.
     * @param view - View that requested this command
     */
    fun onCloseButtonClicked(view: View) = dialogFragment.dismiss()

    /**
     * Data binding uses these static adapters wherever android:src or android:text is bound to an
     * Int, so the Int is treated as a drawable or string resource ID.
     */
    companion object {
        /***
         * This method is a simple binding adapter to set the image for the image view.
         * @param imageView The view on which the property is set.
         * @param resource The resource ID for the image.
         * */
        @BindingAdapter("android:src")
        @JvmStatic
        fun setImageViewResource(imageView: ImageView, @DrawableRes resource: Int) {
            imageView.setImageResource(resource)
        }

        /**
         * This method is a simple binding adapter to set the text for the text view.
         * @param textView The view on which the property is set.
         * @param resource The resource ID for the text.
         * */
        @BindingAdapter("android:text")
        @JvmStatic
        fun setTextViewResource(textView: TextView, @StringRes resource: Int) {
            textView.setText(resource)
        }
    }
}
