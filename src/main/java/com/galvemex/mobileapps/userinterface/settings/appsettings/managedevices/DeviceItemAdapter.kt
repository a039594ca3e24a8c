/*
 * Shows device items in a RecyclerView, binding each into an inflated row layout through data
 * binding. setDeviceItems replaces the whole list, and the item count and binding read that same
 * list by position.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvemex.mobileapps.userinterface.databinding.ManageDevicesItemBinding

class DeviceItemAdapter : RecyclerView.Adapter<DeviceItemAdapter.DeviceItemViewHolder>() {

    private var deviceItems: List<ManageDevicesItem> = emptyList()

    fun setDeviceItems(deviceItems: List<ManageDevicesItem>) {
        this.deviceItems = deviceItems
        // Every row is rebound without diffing, even if only one item changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceItemViewHolder {
        return DeviceItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: DeviceItemViewHolder, position: Int) {
        // The position is within 0 until getItemCount(), so indexing the current list is in range.
        holder.binding.deviceItem = deviceItems[position]
    }

    override fun getItemCount(): Int {
        return deviceItems.size
    }

    class DeviceItemViewHolder private constructor(val binding: ManageDevicesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The row is inflated with attachToRoot false because the RecyclerView attaches item views
         * itself.
         */
        constructor(parent: ViewGroup) : this(
            ManageDevicesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
