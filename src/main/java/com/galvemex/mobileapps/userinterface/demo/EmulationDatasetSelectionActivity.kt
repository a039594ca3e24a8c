/*
 * Lists every emulation dataset in a RecyclerView and lets the user pick the active one. onCreate
 * inflates the view binding and wires the list through bindRecyclerView. The activity itself is
 * the item click listener. onClick ignores the dataset that is already active. Otherwise it shows
 * a toast and hands the choice to the view model, which also unpairs and restarts onboarding.
 */
package com.galvemex.mobileapps.userinterface.demo

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvemex.mobileapps.userinterface.EmulationDataSet
import com.galvemex.mobileapps.userinterface.databinding.DemobarEmulationdatasetselectionActivityBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Suppress("unused")
class EmulationDatasetSelectionActivity : Hilt_EmulationDatasetSelectionActivity(), EmulationDatasetItemOnClickListener {

    @Inject
    lateinit var viewModel: EmulationDatasetSelectionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: DemobarEmulationdatasetselectionActivityBinding = DemobarEmulationdatasetselectionActivityBinding.inflate(layoutInflater)

        binding.emulationdatasetselectionRecyclerview.apply {
            bindRecyclerView(this)
        }

        setContentView(binding.root)
    }

    private fun bindRecyclerView(recyclerView: RecyclerView) {

        // The active dataset is passed as it stands now. A later selection does not change what
        // the adapter was given.
        val adapter = EmulationDatasetItemAdapter(this, viewModel.allDatasets, viewModel.activeDataset, this)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
    }

    /**
     * Listener receives events regarding selecting EmulationDatasets in the list.
     */
    override fun onClick(dataset: EmulationDataSet) {
        // Matching is by name. With no active dataset the check fails and any pick proceeds, and a
        // different dataset with the same name counts as already active.
        if (dataset.name == viewModel.activeDataset?.name) {
            // We don't care if the user selects the already active dataset
            return
        }

        Toast.makeText(this, "Selecting dataset: ${dataset.name}", Toast.LENGTH_SHORT).show()
        viewModel.setActiveDataset(dataset)
    }
}
