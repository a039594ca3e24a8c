/*
 * Builds the issue list for the rating flow. start calls loadIssueListItemViewModels, which first
 * picks the problem types. If an environment has been set, it uses the types mapped from that
 * environment's situation. Otherwise it uses every ProblemType entry. It then creates one item
 * view model per type and publishes them through a StateFlow. Each item gets onItemClicked as its
 * callback, so a row click becomes a navigation event emitted by this view model.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import com.galvemex.mobileapps.patientinsights.ProblemType
import com.galvemex.mobileapps.patientinsights.SituationProblemTypeMapper
import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RatingIssueViewModel @AssistedInject constructor(
    @Assisted private val ratingIssueListItemViewModelFactory: RatingIssueListItemViewModel.Factory,
    private val environmentRatingData: EnvironmentRatingData,
    private val situationProblemTypeMapper: SituationProblemTypeMapper
): NavigationViewModelBase(), BluetoothConnectRequestProvider {

    private lateinit var problemTypes: List<ProblemType>

    private val _ratingIssueListItemViewModels = MutableStateFlow<List<RatingIssueListItemViewModel>>(emptyList())
    val ratingIssueListItemViewModels: StateFlow<List<RatingIssueListItemViewModel>> = _ratingIssueListItemViewModels

    override fun start() {
        super.start()
        loadIssueListItemViewModels()
    }

    private fun loadIssueListItemViewModels() {
        // If environment is null, the elvis falls back to all ProblemType entries. Any non-null
        // mapper result is used as is, even an empty list, which gives no rows.
        problemTypes = environmentRatingData.environment?.run {
            situationProblemTypeMapper.getProblemTypes(situation)
        } ?: ProblemType.entries

        _ratingIssueListItemViewModels.value = emptyList()
        // Each start rebuilds every item from scratch, so calling start again replaces the earlier
        // item view models with new ones.
        _ratingIssueListItemViewModels.value = problemTypes.map {
            // The bound reference ties every item's click to this instance's navigation events.
            ratingIssueListItemViewModelFactory.create(it, ::onItemClicked)
        }
    }

    private fun onItemClicked(fragmentId: Int) {
        // The destination id comes from the item, which passes navigation_rating_details.
        emitEvent(NavigationEvent.Navigate(fragmentId))
    }

    override fun registerObservers() {}

    override fun unregisterObservers() {}

    @AssistedFactory
    interface Factory {
        fun create(ratingIssueListItemViewModelFactory: RatingIssueListItemViewModel.Factory): RatingIssueViewModel
    }
}
