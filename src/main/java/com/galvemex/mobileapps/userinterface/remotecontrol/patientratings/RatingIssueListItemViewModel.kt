/*
 * One row of the issue list. It exposes the translated issue name for data binding. On click it
 * stores the issue in the shared rating data and reports the details destination through a
 * callback. The issue and the callback come from the creator through the assisted factory. The
 * translation manager and the rating data are injected.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import androidx.databinding.Bindable
import com.galvemex.mobileapps.coreutilities.localization.TranslationManager
import com.galvemex.mobileapps.patientinsights.ProblemType
import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class RatingIssueListItemViewModel @AssistedInject constructor(
    @Assisted private val issue: ProblemType,
    private val translationManager: TranslationManager,
    private val environmentRatingData: EnvironmentRatingData,
    @Assisted private val onItemClicked: (fragmentId: Int) -> Unit,
): ViewModelBase() {

    /**
     * The getter translates on every read, with no cached value.
     */
    @get:Bindable
    val issueName: String
        get() {
            return translationManager.translate(issue)
        }

    fun onIssueListItemClicked() {
        // The issue is stored before the callback runs, so it is already set when navigation to
        // the details screen is requested.
        environmentRatingData.issue.value = issue
        onItemClicked(R.id.navigation_rating_details)
    }

    @AssistedFactory
    interface Factory {
        /**
         * The callback receives a navigation destination id.
         */
        fun create(issue: ProblemType, onItemClicked: (fragmentId: Int) -> Unit): RatingIssueListItemViewModel
    }
}
