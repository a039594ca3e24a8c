/*
 * Wraps EmulationDatasetService for the dataset picker. Both properties read the service on every
 * access. setActiveDataset stores the choice and then unpairs and restarts onboarding.
 */
package com.galvemex.mobileapps.userinterface.demo

import com.galvemex.mobileapps.userinterface.EmulationDataSet
import com.galvemex.mobileapps.userinterface.EmulationDatasetService
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingWorkflowManagerBase
import java.util.ArrayList
import javax.inject.Inject

class EmulationDatasetSelectionViewModel @Inject constructor(
    private val emulationDatasetService: EmulationDatasetService,
    private val onboardingWorkflowManager: OnboardingWorkflowManagerBase
) : ViewModelBase() {

    val allDatasets: ArrayList<EmulationDataSet>
        get() = emulationDatasetService.allDatasets

    val activeDataset: EmulationDataSet?
        get() = emulationDatasetService.activeDataset

    /**
     * A null dataset is passed on unchanged. The service is updated before onboarding restarts.
     */
    fun setActiveDataset(dataset: EmulationDataSet?) {
        emulationDatasetService.setActiveDataset(dataset)
        onboardingWorkflowManager.unpairAndRestartOnboarding()
    }
}
