/*
 * Tracks demo mode for the onboarding screen and exposes it as a bindable visibility for the demo
 * bar. While the owner is at least started, an observer is registered with the demo service. The
 * observer forwards each change to update that visibility and to call back into the host to
 * recolor the status bar.
 */
package com.galvemex.mobileapps.userinterface.onboardingworkflow

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.databinding.Bindable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.userinterface.BR
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.common.serviceobservers.DemoServiceObserver
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingNavigationViewModel(
    val demoService: DemoService,
    private val lifecycleOwner: LifecycleOwner,
    private val changeStatusBarColor: (isEnabled: Boolean) -> Unit
) : ViewModelBase() {

    /**
     * The same instance is used to register and unregister, so it is created once per view model.
     */
    var demoServiceObserver: DemoServiceObserver = DemoServiceObserver { isEnabled, _ -> onDemoModeChanged(isEnabled) }

    @get:Bindable
    var demoModeBarVisibility = GONE
        private set(value) {
            field = value
            notifyPropertyChanged(BR.demoModeBarVisibility)
        }

    init {
        lifecycleOwner.lifecycleScope.launch {
            try {
                // repeatOnLifecycle reruns this block each time the owner reaches STARTED and
                // cancels it when the owner drops below that state. It returns only once the owner
                // is destroyed.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    demoService.registerObserverAsync(demoServiceObserver)
                }
            } finally {
                // NonCancellable lets the suspending unregister finish even though the enclosing
                // coroutine is being cancelled.
                withContext(NonCancellable) {
                    demoService.unregisterObserverAsync(demoServiceObserver)
                }
            }
        }
    }

    private fun onDemoModeChanged(isEnabled: Boolean) {
        demoModeBarVisibility = if (isEnabled) VISIBLE else GONE
        changeStatusBarColor(isEnabled)
    }
}
