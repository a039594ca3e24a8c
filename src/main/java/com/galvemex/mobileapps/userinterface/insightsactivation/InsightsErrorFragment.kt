/*
 * Shows an insights error screen with a title and message that subclasses supply as two string
 * resource ids. It uses the shared empty view model, and it has no actions or events to handle.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.galvemex.mobileapps.userinterface.common.framework.FragmentBase
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.insightsactivation.components.InsightsErrorScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class InsightsErrorFragment : FragmentBase<InsightsEmptyViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is looked up by class rather than injected, and it is set here so that it
        // exists before onCreateView runs.
        viewModel = ViewModelResolver.resolve(InsightsEmptyViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ComposeView {

        return optimaThemeComposeView(inflater, container) {
            InsightsErrorScreen(
                title = stringResource(getTitleResId()),
                message = stringResource(getMessageResId())
            )
        }
    }

    /**
     * Subclasses must return valid string resource ids, or stringResource fails when the screen is
     * composed.
     */
    protected abstract fun getMessageResId(): Int

    protected abstract fun getTitleResId(): Int
}
