/*
 * Message box dialog with one or two buttons. newInstance stores the texts, image id and style
 * option in the fragment arguments, and onCreate copies them into fields. onCreateView resolves a
 * MessageBoxViewModel, fills it from those fields and binds it, and onViewCreated applies the
 * button minimum heights the view model computed. A button click goes through the view model
 * callback to dialogObserver and then dismisses, which reaches dialogHiddenObserver through
 * onDismiss. onCreate must run before onCreateView, and the fragment must carry arguments, or the
 * lateinit text fields are read uninitialized.
 */
package com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.DialogFragmentBase
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.style.MessageBoxStyleOptions
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.MessageboxDialogfragmentBinding

/**
 * DialogFragment displaying either one or two options for dismissal
 */
class MessageBoxDialogFragment : DialogFragmentBase<MessageBoxViewModel>() {
    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before
     * onCreateView has run.
     */
    private lateinit var binding: MessageboxDialogfragmentBinding
    override fun getIsWidthMatchParent(): Boolean = true

    /**
     * Filled in onCreate from the arguments; with no arguments these stay uninitialized and
     * onCreateView throws when reading them.
     */
    private lateinit var message: String
    private lateinit var title: String
    private lateinit var buttonOneText: String
    private lateinit var buttonTwoText: String
    private var imageId: Int = 0
    private var messageBoxStyleOption: Int = MessageBoxStyleOptions.DEFAULT.optionValue
    var isImageVisible: Boolean = true
    var dialogObserver: MessageBoxDialogObserver? = null // Observer used for hitting when the user selects either message box button
    /**
     * Both observers are plain fields, not saved in the arguments, so a fragment the system
     * recreates starts with both null and notifies neither until they are set again.
     */
    var dialogHiddenObserver: MessageBoxDialogDismissedObserver? = null // Observer notified when the dialog is dismissed

    enum class MessageBoxButton {
        BUTTON_ONE,
        BUTTON_TWO
    }

    interface MessageBoxDialogObserver {
        fun onButtonClicked(button: MessageBoxButton)
    }

    interface MessageBoxDialogDismissedObserver {
        fun onDialogDismissed()
    }

    /**
     * Construct a new dialog fragment with customized text fields, image and style option
     */
    companion object {
        private const val MESSAGE_KEY = "Message"
        private const val TITLE_KEY = "Title"
        private const val BUTTON_ONE_KEY = "ButtonOne"
        private const val BUTTON_TWO_KEY = "ButtonTwo"
        private const val IMAGE_KEY = "Image"
        private const val MESSAGE_BOX_STYLE_OPTION = "MessageBoxStyleOption"

        /**
         * JvmOverloads gives Java callers overloads with four, five or six parameters, the
         * defaults filling the rest.
         */
        @JvmOverloads
        fun newInstance(message: String,
                        title: String,
                        buttonOne: String,
                        buttonTwo: String,
                        imageId: Int = R.drawable.big_alert,
                        messageBoxStyleOptions: MessageBoxStyleOptions = MessageBoxStyleOptions.DEFAULT): MessageBoxDialogFragment {
            val fragment = MessageBoxDialogFragment()
            val args = Bundle()
            args.putString(MESSAGE_KEY, message)
            args.putString(TITLE_KEY, title)
            args.putString(BUTTON_ONE_KEY, buttonOne)
            args.putString(BUTTON_TWO_KEY, buttonTwo)
            args.putInt(IMAGE_KEY, imageId)
            // The style travels as its integer optionValue and is handed back to the view model as
            // an int in onCreateView.
            args.putInt(MESSAGE_BOX_STYLE_OPTION, messageBoxStyleOptions.optionValue)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reads title, messages, image and style option from the arguments
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            // Each text defaults to an empty string, so a missing key still yields a non-null
            // value for the lateinit field.
            message = getString(MESSAGE_KEY, "")
            title = getString(TITLE_KEY, "")
            buttonOneText = getString(BUTTON_ONE_KEY, "")
            buttonTwoText = getString(BUTTON_TWO_KEY, "")
            imageId = getInt(IMAGE_KEY, 0)
            messageBoxStyleOption = getInt(MESSAGE_BOX_STYLE_OPTION, MessageBoxStyleOptions.DEFAULT.optionValue)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // A transparent window background leaves only the layout's own drawing visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // once dialog is dismissed, notify observer
        dialogHiddenObserver?.onDialogDismissed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.messagebox_dialogfragment, container, false)

        viewModel = ViewModelResolver.resolve(MessageBoxViewModel::class.java)
        // The observer runs before dismiss, so on a button click dialogObserver is told first and
        // dialogHiddenObserver second.
        viewModel.onButtonClickedCallback = { button ->
            // Pass the button click event to the observer and dismiss the view
            this.dialogObserver?.onButtonClicked(button)
            this.dismiss()
        }

        viewModel.message = this.message
        viewModel.title = this.title
        viewModel.buttonOneText = this.buttonOneText
        viewModel.buttonTwoText = this.buttonTwoText
        viewModel.imageId = this.imageId
        viewModel.applyStyleOption(messageBoxStyleOption)
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set button's min height
        binding.firstBtn.minHeight = viewModel.firstButtonMinHeight
        // Both are set because TextView keeps its own minimum height apart from the View minimum
        // used in measuring.
        binding.firstBtn.minimumHeight = viewModel.firstButtonMinHeight

        binding.secondBtn.minHeight = viewModel.secondButtonMinHeight
        binding.secondBtn.minimumHeight = viewModel.secondButtonMinHeight
    }
}
