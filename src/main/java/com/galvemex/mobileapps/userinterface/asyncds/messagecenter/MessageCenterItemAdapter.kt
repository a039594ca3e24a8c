/*
 * Fills a RecyclerView from a list of MessageCenterItemViewModel, one row per view model. Each row
 * is inflated from the list item layout and bound through data binding. The click listener is
 * attached once per holder and forwards to whichever view model is currently bound, so recycled
 * holders route clicks to their new item. updateAdapterDataSet replaces the whole list and redraws
 * every row.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.AdsMessagecenterListitemBinding

class MessageCenterItemAdapter(
    private var viewModels: List<MessageCenterItemViewModel>
) : RecyclerView.Adapter<MessageCenterItemAdapter.MessageCenterListItemViewHolder>() {

    inner class MessageCenterListItemViewHolder(val binding: AdsMessagecenterListitemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // binding.viewModel is read at click time, not at creation time. Before the first bind
            // it is null, and the ?. call then does nothing.
            binding.root.setOnClickListener { binding.viewModel?.onItemClicked() }
        }

        fun bind(messageCenterItemViewModel: MessageCenterItemViewModel, position: Int) {
            // Marking happens before assignment, so the layout reads the updated isFirstUnread
            // when it binds. For example, a PENDING session at position 0 is flagged, but the same
            // session at position 3 is not.
            messageCenterItemViewModel.markIfFirstUnreadFitting(position)
            binding.viewModel = messageCenterItemViewModel
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MessageCenterListItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding =
            DataBindingUtil.inflate<AdsMessagecenterListitemBinding>(
                layoutInflater,
                R.layout.ads_messagecenter_listitem,
                parent,
                false
            )
        return MessageCenterListItemViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return viewModels.size
    }

    override fun onBindViewHolder(holder: MessageCenterListItemViewHolder, position: Int) {
        holder.bind(viewModels[position], position)
    }

    fun updateAdapterDataSet(newViewModels: List<MessageCenterItemViewModel>) {
        viewModels = newViewModels
        // Every visible row is rebound against the new list; no per-item changes are reported.
        notifyDataSetChanged()
    }
}
