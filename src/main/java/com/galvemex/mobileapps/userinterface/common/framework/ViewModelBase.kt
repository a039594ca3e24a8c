package com.galvemex.mobileapps.userinterface.common.framework

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.audiologicalcore.Side
import com.galvemex.mobileapps.userinterface.common.utility.ReusableCoroutineScopeProvider
import kotlinx.coroutines.CoroutineScope

/**
 * This class inherits BaseObservable to make sure the data in your ViewModel stays updated through Data Binding
 * and implements the ViewModel interface.
 */
abstract class ViewModelBase : BaseObservable(), ViewModel {
    /**
     * One provider per view model. It supplies viewModelScope.
     */
    private val coroutineScopeProvider = ReusableCoroutineScopeProvider()

    /**
     * scope for lifetime of this viewmodel. Using this scope for coroutines executed by this viewmodel
     * ensure no memory leaks occur when starting coroutines and completing them
     */
    val viewModelScope: CoroutineScope get() = coroutineScopeProvider.coroutineScope

    final override var isStarted = false
        /**
         * Only start() and stop() change this.
         */
        private set

    /**
     * Called when the view model is going to be used by the consumer.
     */
    override fun create() {
        // do nothing
    }

    /**
     * Called at the start of the use of the view model. Represents the beginning of a life cycle section
     * that can be aligned with a UI control/element
     */
    override fun start() {
        // Subclasses that override start() must call super, or isStarted stays false.
        isStarted = true
    }

    /**
     * Called on the resume of the use of the view model.
     */
    override fun resume() {
        // do nothing
    }

    /**
     * Called on the pause of the use of the view model.
     */
    override fun pause() {
        // do nothing
    }

    /**
     * Called at the end of the use of the view model. Represents the end of the life cycle section
     * opened by start(). When a view model is stopped it can only be started again. Refreshing of data is
     * done within [start()]
     */
    override fun stop() {
        // Subclasses that override stop() must call super, or isStarted stays true.
        isStarted = false
    }

    /**
     * Called to persist the instance state.
     */
    override fun saveInstanceState() {
        // do nothing
    }

    /**
     * Triggered when the view model is no longer used by any consumer. Can be used to take care of clean up.
     */
    override fun onCleared() {
        // viewModelScope is read through the provider on every access. After reset, callers get
        // whatever scope the provider holds then, not the one they read earlier.
        coroutineScopeProvider.reset()
    }

    /**
     * Check if the layout direction is RTL
     */
    fun isRTLLayout(context: Context): Boolean {
        // Reads the direction from the given context's configuration, so pass a context of the
        // screen being laid out.
        return context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Notifies exactly one bindable id, the one matching the side.
     */
    protected fun notifyPropertyChanged(side: Side, leftProperty: Int, rightProperty: Int) {
        when(side) {
            Side.LEFT -> notifyPropertyChanged(leftProperty)
            Side.RIGHT -> notifyPropertyChanged(rightProperty)
        }
    }

    /**
     * BOTH notifies only bothProperty, not the left and right ids as well.
     */
    protected fun notifyPropertyChanged(actionSide: ActionSide, leftProperty: Int, rightProperty: Int, bothProperty: Int) {
        when(actionSide) {
            ActionSide.LEFT -> notifyPropertyChanged(leftProperty)
            ActionSide.RIGHT -> notifyPropertyChanged(rightProperty)
            ActionSide.BOTH -> notifyPropertyChanged(bothProperty)
        }
    }

}
