/*
 * Binds one card per discovered group of fitting devices, showing the left and right Bluetooth
 * names, a select button and any discovery error. onCreateViewHolder inflates the row and stores
 * the parent's context, which updateButton and the error dialog read later. onBindViewHolder
 * splits the device names by side, fills the labels according to the fitted sides, works out
 * whether every side has been detected and styles the button through updateButton. A card tap goes
 * to the observer, or, when discovery errors exist, opens a dialog instead. The localized scanning
 * label doubles as the "no name yet" marker that hasDeviceNameSet tests for.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.controls

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvemex.mobileapps.audiologicalcore.Side
import com.galvemex.mobileapps.audiologicalcore.Sides
import com.galvemex.mobileapps.hdpairing.DiscoveryError
import com.galvemex.mobileapps.hdpairing.FittingDevicesInfo
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.isValid
import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingIncompatibleDeviceDialogFragment

class DiscoveredDevicesAdapter(
    private val activityManager: ActivityManager,
    private val discoveredDeviceViewModels: List<FittingDevicesInfo>,
    private val discoveredDeviceAdapterObserver: DiscoveredDeviceAdapterObserver,
    private val platformLogger: PlatformLogger
) : RecyclerView.Adapter<DiscoveredDevicesAdapter.DeviceViewHolder>() {
    /**
     * Set in onCreateViewHolder. RecyclerView always creates a holder before binding it, so
     * updateButton and the click handlers find it initialized.
     */
    private lateinit var context: Context

    /**
     * Receives card taps for items without discovery errors, together with whether every fitted
     * side was detected at bind time.
     */
    interface DiscoveredDeviceAdapterObserver {
        fun onSelectButtonClicked(fittingDevicesInfo: FittingDevicesInfo, areAllSidesDetected: Boolean)
    }

    /**
     * Looks up the row's four views once per inflated item, so rebinding a recycled row does no
     * further searches.
     */
    class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var selectButton: ImageButton = itemView.findViewById(R.id.pairing_doverhi_select_button)
        var cardView: CardView = itemView.findViewById(R.id.pairing_listitem_cardview)
        var leftDeviceTextView: TextView = itemView.findViewById(R.id.pairing_doverhi_left)
        var rightDeviceTextView: TextView = itemView.findViewById(R.id.pairing_doverhi_right)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        context = parent.context
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.pairing_discovereddevice_listitem, parent, false)
        return DeviceViewHolder(itemView)
    }

    override fun getItemCount() = discoveredDeviceViewModels.size

    /**
     * The card's click target, the labels and the button style are all recomputed here, because a
     * recycled holder keeps whatever the previous item left in its views.
     */
    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val infoViewModel = discoveredDeviceViewModels[position]

        requestFocusForAccessibility(holder)

        var areAllSidesDetected = false
        // The lambda captures the mutable local areAllSidesDetected, so a tap reports the value
        // assigned later in this method, not the initial false.
        holder.cardView.setOnClickListener {
            discoveredDeviceAdapterObserver.onSelectButtonClicked(
                infoViewModel,
                areAllSidesDetected
            )
        }

        val fittingSides = infoViewModel.fittingSides
        var leftBluetoothName = ""
        var rightBluetoothName = ""
        // Any side other than Side.LEFT is treated as right. If two infos report the same side,
        // the last one wins.
        infoViewModel.deviceInfos.forEach {
            val side = it.side
            val bluetoothName = it.bluetoothDeviceName
            if (side == Side.LEFT) {
                leftBluetoothName = bluetoothName
            } else {
                rightBluetoothName = bluetoothName
            }
        }
        val discoveryErrors = infoViewModel.discoveryErrors
        val hasDiscoveryErrors = !discoveryErrors.isEmpty()

        areAllSidesDetected = false
        when (fittingSides) {
            // A single-side fitting counts as fully detected at once, even when its name is empty,
            // and the unused side's label is hidden.
            Sides.LEFT -> {
                areAllSidesDetected = true
                setDeviceName(holder.leftDeviceTextView, leftBluetoothName)
                holder.rightDeviceTextView.visibility = View.GONE
            }
            Sides.RIGHT -> {
                areAllSidesDetected = true
                setDeviceName(holder.rightDeviceTextView, rightBluetoothName)
                holder.leftDeviceTextView.visibility = View.GONE
            }
            Sides.BOTH -> {
                // A side that already shows this name is left as is and not faded in again. An empty
                // name always falls back to the scanning label.
                if (holder.leftDeviceTextView.text.toString() != leftBluetoothName && leftBluetoothName.isNotEmpty()) {
                    setDeviceName(holder.leftDeviceTextView, leftBluetoothName)
                    holder.leftDeviceTextView.animate().alpha(1f).setDuration(1000)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                holder.leftDeviceTextView.alpha = 1f
                            }
                        })
                } else if (leftBluetoothName.isEmpty()) {
                    setDeviceScanning(holder.leftDeviceTextView)
                }
                if (holder.rightDeviceTextView.text.toString() != rightBluetoothName && rightBluetoothName.isNotEmpty()) {
                    setDeviceName(holder.rightDeviceTextView, rightBluetoothName)
                    holder.rightDeviceTextView.animate().alpha(1f).setDuration(1000)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                holder.rightDeviceTextView.alpha = 1f
                            }
                        })
                } else if (rightBluetoothName.isEmpty()) {
                    setDeviceScanning(holder.rightDeviceTextView)
                }
                // Both sides count as detected only when neither label shows the scanning text.
                // For example, left "A" and right empty leaves the right label scanning, so the
                // value stays false.
                if (hasDeviceNameSet(holder.leftDeviceTextView) && hasDeviceNameSet(holder.rightDeviceTextView)) {
                    areAllSidesDetected = true
                }
                // allow "select" button to be enabled in case one side takes longer
                Handler(Looper.getMainLooper())
                    .postDelayed(
                        {
                            // This guards against a holder rebound to another item in the
                            // meantime. A detached holder has adapterPosition -1, getOrNull then
                            // yields null and nothing happens.
                            if (discoveredDeviceViewModels.getOrNull(holder.adapterPosition)?.handleId == infoViewModel.handleId
                                && (hasDeviceNameSet(holder.leftDeviceTextView)
                                || hasDeviceNameSet(holder.rightDeviceTextView))
                            ) {
                                updateButton(
                                    holder.selectButton,
                                    true,
                                    hasDiscoveryErrors,
                                    holder.cardView
                                )
                            }
                        },
                        10000
                    )
            }
            // With no fitted side, no label is touched and areAllSidesDetected stays false.
            Sides.NOT_SET -> {}
        }
        // Errors override the detection result. The button is enabled in the error style, and the
        // card listener is replaced, so the observer is not called.
        if (hasDiscoveryErrors) {
            updateButton(holder.selectButton, true, true, holder.cardView)
            holder.cardView.setOnClickListener {
                // Only the first reported error drives the dialog text.
                val discoveryError = discoveryErrors[0]
                // NOT_SUPPORTED_DEVICE gets the "unsupported" title, and every other error gets
                // the "incompatible" title.
                val title = context.getString(
                    if (discoveryError == DiscoveryError.NOT_SUPPORTED_DEVICE)
                        R.string.pairingunsupporteddialog_title
                    else
                        R.string.pairingincompatibledialog_title
                )
                val message = context.getString(
                    when (discoveryError) {
                        DiscoveryError.NOT_SUPPORTED_DEVICE -> R.string.enum_discoveryerror_not_supported_device
                        DiscoveryError.BINAURAL_GROUP_ID_TOO_MANY ->
                            R.string.enum_discoveryerror_binaural_group_id_too_many
                        DiscoveryError.BINAURAL_GROUP_ID_SAME_SIDE_FOUND ->
                            R.string.enum_discoveryerror_binaural_group_id_same_side_found
                        DiscoveryError.FITTING_STATE_NOT_FITTED ->
                            R.string.enum_discoveryerror_fitting_state_not_fitted
                        DiscoveryError.MISMATCHED_FIRMWARE ->
                            R.string.enum_discoveryerror_mismatched_firmware
                    }
                )
                val dialog = PairingIncompatibleDeviceDialogFragment
                    .newInstance(message, title)
                // Requires the current activity to be an AppCompatActivity, since the cast throws
                // otherwise. isValid then gates showing the dialog.
                val activity = activityManager.currentActivity as AppCompatActivity
                val fragmentManager = activity.supportFragmentManager
                if (activity.isValid()) {
                    dialog.show(fragmentManager, "PairingIncompatibleDeviceDialogFragment")
                }
            }
            // Logged on every bind of an item with errors, not only on tap.
            val reasons = discoveryErrors.toString()
            platformLogger.log(LogLevel.DEBUGGING, "FittingDevicesInfo.getDiscoveryErrors(): $reasons")
        } else {
            // Without errors, the button is enabled only when every fitted side was detected.
            updateButton(holder.selectButton, areAllSidesDetected, false, holder.cardView)
        }
    }

    /**
     * Makes the card focusable for screen readers. The focus request is posted 100 ms later, so
     * when several cards bind in a row, the one posted last ends up focused.
     */
    private fun requestFocusForAccessibility(holder: DeviceViewHolder) {
        val cardView = holder.cardView
        cardView.isFocusable = true
        cardView.isFocusableInTouchMode = true
        cardView.importantForAccessibility =
            ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
        cardView.postDelayed({
            cardView.requestFocus()
            cardView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, 100)
    }

    /**
     * The enabled state is independent of the style. The error state uses the incompatible icon
     * and the error background, and otherwise the chevron on the dark item background.
     */
    private fun updateButton(
        button: ImageButton,
        isEnabled: Boolean,
        hasDiscoveryErrors: Boolean,
        cardView: CardView
    ) {
        val icon = ContextCompat.getDrawable(
            context,
            if (hasDiscoveryErrors)
                R.drawable.pairingdiscovery_incompatibledeviceicon
            else
                R.drawable.appsettings_chevronnext_dark_gray
        )
        button.setImageDrawable(icon)

        val bgColor = ContextCompat.getColor(
            context,
            if (hasDiscoveryErrors)
                R.color.pairing_discovery_error
            else
                R.color.dark_item_background
        )
        cardView.setCardBackgroundColor(bgColor)
        button.isEnabled = isEnabled
    }

    /**
     * Also serves as the base for setDeviceScanning, which overrides the colour afterwards.
     */
    private fun setDeviceName(textView: TextView, deviceName: String) {
        textView.visibility = View.VISIBLE
        textView.text = deviceName
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.text_color_primary))
    }

    /**
     * The order matters: setDeviceName applies the primary colour, so the grey must be set after
     * it.
     */
    private fun setDeviceScanning(textView: TextView) {
        textView.visibility = View.VISIBLE
        val text = textView.resources.getString(R.string.pairingdiscovery_scanning)
        setDeviceName(textView, text)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.graphiteLight))
    }

    /**
     * Any text other than the scanning label counts as a name, including empty text or a label
     * never written during binding.
     */
    private fun hasDeviceNameSet(textView: TextView): Boolean {
        val text = textView.resources.getString(R.string.pairingdiscovery_scanning)
        return textView.text.toString() != text
    }
}
