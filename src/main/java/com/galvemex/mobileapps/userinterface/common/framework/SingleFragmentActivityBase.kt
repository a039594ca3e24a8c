package com.galvemex.mobileapps.userinterface.common.framework

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.serviceobservers.DemoServiceObserver
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.AllSinglefragmentActivityBinding
import com.galvemex.mobileapps.userinterface.demo.DemoBarFragment

/**
 * Abstract base class for activities that have one single fragment that is used on the complete page.
 * @param contentFragment The fragment that will be loaded and displayed with this activity.
 */
abstract class SingleFragmentActivityBase(private val contentFragment: FragmentBase<*>) : ActivityBase() {

    companion object {
        protected val fragmentContainerId = R.id.all_singlefragment_fragmentcontainer
    }

    private var demoFragment: DemoBarFragment? = null
    private var demoService: DemoService? = null
    protected var viewModel = ViewModelResolver.resolve(SingleFragmentActivityViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be set first, since both fragments are added into containers from
        // its layout.
        initializeUserInterface()
        loadContentFragment()
        loadDemoBarFragment()
    }

    override fun onStart() {
        super.onStart()
        // The service is fetched on every start and dropped on stop, so the observer is registered
        // only while the activity is visible.
        demoService = viewModel.demoService
        registerObservers()

        // Updates the demoBar when it is initialized the first time.
        updateIsDemoBarShown(false)
    }

    override fun onStop() {
        super.onStop()
        unregisterObservers()
        demoService = null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        contentFragment.onBackPressed()
    }

    /**
     * Binds the single fragment viewModel to the view layout.
     * Override this method if the viewModel does not relate to SingleFragmentActivityViewModel.
     */
    protected open fun initializeUserInterface() {
        val binding = DataBindingUtil.setContentView<AllSinglefragmentActivityBinding>(
            this,
            R.layout.all_singlefragment_activity,
        )
        binding.viewModel = viewModel
    }

    private fun loadContentFragment() {
        // After recreation the fragment manager restores the fragment by itself, and adding it
        // again would stack a second copy.
        if (supportFragmentManager.findFragmentById(fragmentContainerId) != null) {
            return // The fragment has already been added.
        }

        supportFragmentManager.beginTransaction()
            .add(fragmentContainerId, contentFragment)
            .commit()
    }

    protected fun replaceContentFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(fragmentContainerId, fragment).commit()
    }

    private fun registerObservers() {
        demoService?.registerObserverAsync(demoServiceObserver)
    }

    private fun unregisterObservers() {
        demoService?.unregisterObserverAsync(demoServiceObserver)
    }

    /**
     * Loads the fragment that includes the layout and logic for the demoMode indicator and its popups.
     */
    private fun loadDemoBarFragment() {
        // Replace rather than add, so a bar fragment restored after recreation is swapped for this
        // one instead of being stacked with it.
        demoFragment = DemoBarFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.demobar_fragmentcontainer, demoFragment!!).commit()
    }

    @Suppress("kotlin:S100")
    private val demoServiceObserver =
        DemoServiceObserver { isDemoModeEnabled, _ ->
            updateIsDemoBarShown(isDemoModeEnabled)
        }

    /**
     * Updates the display of the demoMode indicator and adjusts layout depending on if the mode is activated or not.
     */
    private fun updateIsDemoBarShown(isDemoModeEnabled: Boolean) {
        // Does nothing until loadDemoBarFragment has run in onCreate.
        if (demoFragment != null) {
            val demoFragmentContainer = findViewById<FrameLayout>(R.id.demobar_fragmentcontainer)
            demoFragmentContainer.visibility = if (isDemoModeEnabled) View.VISIBLE else View.GONE
            // Demo mode is marked by the gray status bar; otherwise the normal status bar color is
            // restored.
            val backgroundColor = if (isDemoModeEnabled) R.color.background_gray else R.color.statusBar
            window.statusBarColor = getColor(backgroundColor)
        }
    }
}
