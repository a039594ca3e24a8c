package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.metrics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists the metrics by type and data. The adapter reads the list it was given, so the owner's
 * changes to it show after notifyDataSetChanged. A tap expands or collapses the row.
 */
class MetricItemAdapter(
    private val itemViewModels: List<MetricItemViewModel>
) : RecyclerView.Adapter<MetricItemAdapter.MetricItemViewHolder>() {

    class MetricItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val type: TextView = itemView.findViewById(android.R.id.text1)
        val data: TextView = itemView.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MetricItemViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun getItemCount() = itemViewModels.size

    override fun onBindViewHolder(holder: MetricItemViewHolder, position: Int) {
        val itemViewModel = itemViewModels[position]
        holder.type.text = itemViewModel.metricType
        holder.data.text = itemViewModel.metricData
        holder.itemView.setOnClickListener {
            itemViewModel.onLayoutClicked(it)
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
