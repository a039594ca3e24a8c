/*
 * Backs a message box layout through data binding. Text, image id and button labels are bindable
 * properties, while margins, paddings and button minimum heights are plain pixel values that
 * applyStyleOption fills from a MessageBoxStyle. Call applyStyleOption before the layout reads
 * those values: until then every margin is 0 and the alignment is null. Button taps go to
 * onButtonClickedCallback, and the two top-level binding adapters let layouts bind integer pixel
 * margins.
 */
package com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter

import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxDialogFragment.MessageBoxButton
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.style.MessageBoxStyle
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.style.MessageBoxStyle.MessageBoxConstants
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.style.MessageBoxStyleOptions
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase

class MessageBoxViewModel(private val context: Context) : ViewModelBase() {

    @get:Bindable
    var imageId: Int = 0
    @get:Bindable
    var title: String? = null
    @get:Bindable
    var message: String? = null
    @get:Bindable
    var buttonOneText: String? = null
    @get:Bindable
    var buttonTwoText: String? = null

    var marginFromIconToTop = 0
    var marginBetweenTitleAndIcon = 0
    var marginBetweenDescriptionAndTitle = 0
    var marginBetweenDescriptionAndButton = 0
    var marginBetweenButtonAndBottom = 0
    var marginBetweenFirstAndSecondBtn = 0
    var centerHorizontalPadding = 0

    /**
     * Holds either a pixel height or FrameLayout.LayoutParams.WRAP_CONTENT (-2), chosen in
     * setStyle.
     */
    var firstButtonMinHeight = 0
    var secondButtonMinHeight= 0

    /**
     * Null until a style is applied, then one of View's TEXT_ALIGNMENT constants taken from the
     * style.
     */
    @get:Bindable
    var descriptionTextAlignment: Int? = null

    /**
     * Visibility follows whether an image is set; the stored value is not read.
     */
    @get:Bindable
    var isImageVisible: Boolean = true
        get() = imageId != 0

    /**
     * Receives BUTTON_ONE or BUTTON_TWO from the click handlers; while it is null, taps are
     * dropped.
     */
    var onButtonClickedCallback: ((button: MessageBoxButton) -> Unit)? = null

    /**
     * An option value that matches none of the four MessageBoxStyleOptions leaves every style
     * field as it was. Each branch except DEFAULT builds a new style instance with its constructor
     * defaults.
     */
    fun applyStyleOption(messageBoxStyleOption: Int){
        if(messageBoxStyleOption == MessageBoxStyleOptions.DEFAULT.optionValue) {
            setStyle(MessageBoxStyle.DefaultStyle)
        }
        else if(messageBoxStyleOption ==  MessageBoxStyleOptions.SAFETY_INFO.optionValue) {
            setStyle(MessageBoxStyle.SafetyInfoStyle())
        }
        else if(messageBoxStyleOption ==  MessageBoxStyleOptions.WITH_CENTERED_TEXT_ONLY.optionValue) {
            setStyle(MessageBoxStyle.WithCenteredTextOnly())
        }
        else if(messageBoxStyleOption ==  MessageBoxStyleOptions.TOUCH_AND_SCREEN_LOCK.optionValue) {
            setStyle(MessageBoxStyle.TouchAndScreenLockStyle())
        }
    }

    private fun setStyle(messageBoxStyle: MessageBoxStyle){
        // getDimension returns a float in pixels and toInt truncates it, so a value of 16.5px
        // becomes 16.
        marginFromIconToTop = context.resources.getDimension(messageBoxStyle.marginFromIconToTop).toInt()
        marginBetweenTitleAndIcon =  context.resources.getDimension(messageBoxStyle.marginBetweenTitleAndIcon).toInt()
        marginBetweenDescriptionAndTitle =  context.resources.getDimension(messageBoxStyle.marginBetweenDescriptionAndTitle).toInt()
        marginBetweenDescriptionAndButton =  context.resources.getDimension(messageBoxStyle.marginBetweenDescriptionAndButton).toInt()
        marginBetweenButtonAndBottom =  context.resources.getDimension(messageBoxStyle.marginBetweenButtonAndBottom).toInt()
        marginBetweenFirstAndSecondBtn =  context.resources.getDimension(messageBoxStyle.marginBetweenFirstAndSecondBtn).toInt()
        centerHorizontalPadding =  context.resources.getDimension(messageBoxStyle.centerHorizontalPadding).toInt()
        // MessageBoxConstants.WRAP_CONTENT (-1) is a marker, not a resource id, so it is mapped to
        // the Android constant and never passed to getDimension.
        firstButtonMinHeight = if(messageBoxStyle.firstButtonMinHeight == MessageBoxConstants.WRAP_CONTENT) FrameLayout.LayoutParams.WRAP_CONTENT else context.resources.getDimension(messageBoxStyle.firstButtonMinHeight).toInt()
        secondButtonMinHeight = if(messageBoxStyle.secondButtonMinHeight == MessageBoxConstants.WRAP_CONTENT) FrameLayout.LayoutParams.WRAP_CONTENT else context.resources.getDimension(messageBoxStyle.secondButtonMinHeight).toInt()
        descriptionTextAlignment = messageBoxStyle.descriptionTextAlignment
    }

    /**
     * The view argument is unused and exists only so the layout can bind this method as a click
     * handler.
     */
    fun onButtonOneClicked(view: View) {
        onButtonClickedCallback?.invoke(MessageBoxButton.BUTTON_ONE)
    }

    fun onButtonTwoClicked(view: View) {
        onButtonClickedCallback?.invoke(MessageBoxButton.BUTTON_TWO)
    }

}

/**
 * Reassigning layoutParams makes the view request a new layout, so the changed margin takes
 * effect. Views whose parameters are not MarginLayoutParams are left unchanged.
 */
@BindingAdapter("android:layout_marginTop")
fun setLayoutMarginTop(view: View, margin: Int) {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = margin
        view.layoutParams = it
    }
}

/**
 * Works like setLayoutMarginTop, but for the bottom margin.
 */
@BindingAdapter("android:layout_marginBottom")
fun setLayoutMarginBottom(view: View, margin: Int) {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = margin
        view.layoutParams = it
    }
}
