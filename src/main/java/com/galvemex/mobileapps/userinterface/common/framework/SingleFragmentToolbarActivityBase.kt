/*
 * Sets the activity's content to the toolbar layout and binds it to a
 * SingleFragmentToolbarActivityViewModel. The view model's title, back-button and menu-button
 * visibility, icon and click handler come from the overridable members. The view model is resolved
 * and filled in when the UI is initialized and again on every onResume, so subclass values are
 * reapplied. The binding receives the instance that is current in initializeUserInterface;
 * onResume only refreshes the field and that instance's properties.
 */
package com.galvemex.mobileapps.userinterface.common.framework

import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.SinglefragmentToolbarActivityBinding

/// A base class for activities hosting a single fragment and having a toolbar.
abstract class SingleFragmentToolbarActivityBase(fragmentBase: FragmentBase<*>) :
    SingleFragmentActivityBase(fragmentBase) {

    /**
     * Null until initializeViewModel first runs, and getActivityMenuActionButtonAction returns
     * null while it is.
     */
    private var singleFragmentToolbarActivityViewModel: SingleFragmentToolbarActivityViewModel? = null

    /// The identifier for the activity's title string.
    abstract val activityTitleResourceId: Int

    /// A value indicating whether the back button should be visible in the toolbar.
    open fun getIsActivityBackButtonVisible(): Boolean = true

    /// A value indicating whether the menu action button should be visible in the toolbar.
    /// If activity specific menu actions are implemented the derived class should override
    /// getIsActivityMenuActionButtonVisible to enable its visibility.
    open fun getIsActivityMenuActionButtonVisible(): Boolean = false

    /// The identifier for the menu action button's icon.
    open val activityMenuActionButtonResourceId = R.drawable.close_toolbar

    override fun initializeUserInterface() {
        val binding =
            DataBindingUtil.setContentView<SinglefragmentToolbarActivityBinding>(this, R.layout.singlefragment_toolbar_activity)

        // Must run before the binding assignment below, or the binding would be given a null view
        // model.
        initializeViewModel()

        binding.viewModel = singleFragmentToolbarActivityViewModel
    }

    override fun onResume() {
        super.onResume()

        // Re-reads the subclass-provided title, visibility and icon values on every resume.
        initializeViewModel()
    }

    /// Gets the activity's menu action button action or null.
    open fun getActivityMenuActionButtonAction(): (() -> Unit)? {
        // Wraps the stored view model in a lambda that forwards the click to
        // onMenuActionButtonClicked. initializeViewModel calls this before it stores the newly
        // resolved instance, so the first run yields null and later runs wrap the instance stored
        // by the run before.
        return singleFragmentToolbarActivityViewModel?.let { { it.onMenuActionButtonClicked() } }
    }

    private fun initializeViewModel() {
        val viewModel = ViewModelResolver.resolve(SingleFragmentToolbarActivityViewModel::class.java)
        viewModel.nameResourceId = activityTitleResourceId
        viewModel.isMenuBackButtonVisible = getIsActivityBackButtonVisible()
        viewModel.isMenuActionButtonVisible = getIsActivityMenuActionButtonVisible()
        viewModel.menuActionButtonResourceId = activityMenuActionButtonResourceId
        viewModel.menuActionButtonOnClickHandler = getActivityMenuActionButtonAction()
        singleFragmentToolbarActivityViewModel = viewModel
    }
}
