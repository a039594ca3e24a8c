/*
 * Keeps the developer page's Insights state text in step with the status checker: initializeViews
 * stores the text view, start launches a collector and stop cancels it. combine waits until both
 * flows have emitted, then re-formats the text with both latest values whenever either one
 * changes.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.insights

import android.widget.TextView
import com.galvemex.mobileapps.patientinsights.impl.InsightsStatusChecker
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.databinding.DeveloperInsightsFragmentBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Shows whether Insights is activated and available, as the status checker reports them, while
 * the page is started.
 */
class InsightsViewModel(
    private val insightsStatusChecker: InsightsStatusChecker
) : ViewModelBase() {

    private var stateView: TextView? = null
    private var stateJob: Job? = null

    fun initializeViews(binding: DeveloperInsightsFragmentBinding) {
        stateView = binding.developerInsightsState
    }

    override fun start() {
        super.start()
        // If initializeViews hasn't run, stateView is null and the safe call drops each update.
        stateJob = viewModelScope.launch {
            combine(insightsStatusChecker.isInsightsActivated, insightsStatusChecker.isInsightsAvailable, ::Pair)
                .collect { (isActivated, isAvailable) ->
                    stateView?.run { text = context.getString(R.string.developermenu_insights_state, isActivated, isAvailable) }
                }
        }
    }

    override fun stop() {
        // Cancelling first ends the collection that start launched; a later start launches a new
        // one and replaces the job reference.
        stateJob?.cancel()
        super.stop()
    }
}
