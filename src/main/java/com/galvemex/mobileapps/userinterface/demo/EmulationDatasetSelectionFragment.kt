/*
 * Shows the available emulation datasets in a list and switches to the one the user taps. The
 * injected view model supplies both the dataset list and the active dataset to the data-bound
 * layout and to the adapter. The adapter reports taps back through onClick, which this fragment
 * implements. A tap on any dataset other than the active one shows a toast, recreates the host
 * activity, stores the choice in the view model and dismisses the fragment.
 */
package com.galvemex.mobileapps.userinterface.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvemex.mobileapps.userinterface.EmulationDataSet
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.DemobarEmulationdatasetselectionFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Fragment for DataSet Selection Screen
 */
@AndroidEntryPoint
class EmulationDatasetSelectionFragment : Hilt_EmulationDatasetSelectionFragment(), EmulationDatasetItemOnClickListener {

    /**
     * Hilt injects this before onCreateView runs, so the binding and the adapter setup can read it
     * there.
     */
    @Inject
    lateinit var viewModel: EmulationDatasetSelectionViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: DemobarEmulationdatasetselectionFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.demobar_emulationdatasetselection_fragment, container, false)
        binding.viewModel = this@EmulationDatasetSelectionFragment.viewModel

        // Recycler view for datasets
        val recyclerView = binding.emulationdatasetselectionRecyclerview
        bindRecyclerView(recyclerView)
        return binding.root
    }

    /**
     * Registers the recyclerview with the dataset
     */
    private fun bindRecyclerView(recyclerView: RecyclerView) {
        // Create and register the recyclerView adapter
        recyclerView.adapter = EmulationDatasetItemAdapter(
            activity, viewModel.allDatasets, viewModel.activeDataset, this
        )
        // Configure LayoutManager
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Item changes never resize the list itself, so the layout can skip measuring again.
        recyclerView.setHasFixedSize(true)
    }


    /**
     * Implementation of the dataset selected action
     */

    override fun onClick(dataset: EmulationDataSet) {
        // Datasets are matched by name. When no dataset is active, the safe call yields null and a
        // tap on any named dataset goes through.
        if (dataset.name == viewModel.activeDataset?.name)
            return
        Toast.makeText(activity, "Selecting dataset: " + dataset.name, Toast.LENGTH_SHORT).show()
        requireActivity().recreate()     // Recreates the current activity
        viewModel.setActiveDataset(dataset)
        dismiss()            // Closes the dialog
    }

}
