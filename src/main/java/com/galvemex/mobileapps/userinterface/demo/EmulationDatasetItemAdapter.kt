/*
 * Builds one row per entry of datasets from the platform layout simple_list_item_activated_2, and
 * the holder keeps that layout's text1 and text2 views. Binding reads the entry at the position
 * and sets its texts, activation and click handler together, so a recycled row carries no state
 * from its previous entry.
 */
package com.galvemex.mobileapps.userinterface.demo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvemex.mobileapps.userinterface.EmulationDataSet

/**
 * Lists the emulation datasets by name and description; the active one is shown activated. A
 * tap hands the dataset to the listener.
 */
class EmulationDatasetItemAdapter(
    private val context: Context?,
    private val datasets: List<EmulationDataSet>,
    private val activeDataset: EmulationDataSet?,
    private val listener: EmulationDatasetItemOnClickListener
) : RecyclerView.Adapter<EmulationDatasetItemAdapter.DatasetViewHolder>() {

    class DatasetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(android.R.id.text1)
        val description: TextView = itemView.findViewById(android.R.id.text2)
    }

    /**
     * A null context is allowed; the RecyclerView's own context is used instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DatasetViewHolder(
        LayoutInflater.from(context ?: parent.context).inflate(android.R.layout.simple_list_item_activated_2, parent, false)
    )

    override fun getItemCount() = datasets.size

    override fun onBindViewHolder(holder: DatasetViewHolder, position: Int) {
        val dataset = datasets[position]
        holder.name.text = dataset.name
        holder.description.text = dataset.dataSetDescription
        // Matches by name rather than by identity, so a different instance with the same name also
        // shows activated.
        holder.itemView.isActivated = dataset.name == activeDataset?.name
        holder.itemView.setOnClickListener { listener.onClick(dataset) }
    }
}
