/*
 * Shows one tap control adjustment page, chosen by two fragment arguments: an adjustment type and
 * a Side. The factory turns these into the view model. The Compose view shows its title and option
 * labels, observes the selected index flow, and sends clicks back to onOptionClick.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment.ui.TapControlAdjustmentView
import com.galvemex.mobilesdk.common.Side
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TapControlAdjustmentFragment : Hilt_TapControlAdjustmentFragment<TapControlAdjustmentViewModel>() {

    override fun getManualScreenName(): ManualScreenName? = ManualScreenName.DOUBLE_TAP_CONTROL

    @Inject
    lateinit var viewModelFactory: TapControlAdjustmentViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required. requireArguments throws if the fragment has no arguments,
        // and a missing key yields null, which the non-null cast rejects with an exception.
        val type = requireArguments().getSerializable("tap_control_adjustment_types") as TapControlAdjustmentType
        val side = requireArguments().getSerializable("tap_control_adjustment_side") as Side
        setViewModel(viewModelFactory.create(type, side))
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = optimaThemeComposeView(inflater, container) {
        TapControlAdjustmentView(
            titleId = viewModel.titleId,
            optionsIds = viewModel.optionsIds,
            selectedOptionIndexFlow = viewModel.selectedOptionIndexFlow,
            onOptionClick = remember(viewModel) { viewModel::onOptionClick },
        )
    }
}
