/*
 * Backs a data-bound toolbar. Each of the four observable properties raises its own binding
 * notification when set, so bound views refresh. Click handlers close the current activity, run a
 * caller-supplied action, or open the navigation screen. The back handler finds the activity
 * hosting the clicked view and finishes the activity tracked by ActivityManager only when both are
 * of the same class.
 */
package com.galvemex.mobileapps.userinterface.common.framework

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import androidx.databinding.Bindable
import com.galvemex.mobileapps.userinterface.BR
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.home.NavigationActivity

/**
 * Provides the resource ids for the elements of the toolbar (title of the fragment, left and right buttons).
 */
class SingleFragmentToolbarActivityViewModel(private val activityManager: ActivityManager) : ViewModelBase() {

    @get:Bindable
    var isMenuBackButtonVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.menuBackButtonVisible)
        }

    @get:Bindable
    var isMenuActionButtonVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.menuActionButtonVisible)
        }

    /**
     * Holds -1 until a caller assigns a resource id.
     */
    @get:Bindable
    var nameResourceId = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.nameResourceId)
        }

    @get:Bindable
    var menuActionButtonResourceId = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.menuActionButtonResourceId)
        }

    var menuActionButtonOnClickHandler: (() -> Unit)? = null

    fun onBackButtonClicked(view: View) {
        val callingActivity = getActivity(view)
        if (callingActivity != null) {
            val currentActivity = activityManager.currentActivity
            // Classes are compared, not instances. A click from a view whose activity class
            // differs from the tracked current one closes nothing.
            if (currentActivity != null && callingActivity::class.java == currentActivity::class.java) {
                currentActivity.finish()
            }
        }
    }

    fun onMenuActionButtonClicked(view: View? = null) {
        // Does nothing while no handler has been assigned.
        menuActionButtonOnClickHandler?.invoke()
    }

    fun onClose() {
        activityManager.startActivity(NavigationActivity::class.java)
    }

    private fun getActivity(view: View): Activity? {
        var context = view.context
        // A view's context may wrap its activity, so base contexts are unwrapped until an Activity
        // turns up. A chain ending in a non-wrapper yields null.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

}
