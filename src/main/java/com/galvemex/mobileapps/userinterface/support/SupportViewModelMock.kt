/*
 * Subclasses SupportViewModel and fixes supportButtons to every SupportButton constant, so
 * anything bound to it shows the full button set without loading data.
 */
package com.galvemex.mobileapps.userinterface.support

import com.galvemex.mobileapps.userinterface.support.data.SupportButton

class SupportViewModelMock : SupportViewModel() {

    override fun create() {
        TODO("Not yet implemented")
    }

    override fun start() {
        TODO("Not yet implemented")
    }

    override fun stop() {
        TODO("Not yet implemented")
    }

    override fun resume() {
        TODO("Not yet implemented")
    }

    override fun pause() {
        TODO("Not yet implemented")
    }

    override fun onCleared() {
        TODO("Not yet implemented")
    }

    override fun saveInstanceState() {
        TODO("Not yet implemented")
    }

    override fun backPressed(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * values() returns the constants in declaration order, so the list follows the enum order;
     * because it is a var, a caller can replace it with a shorter list.
     */
    override var supportButtons: List<SupportButton> = SupportButton.values().toList()

    override fun onSupportButtonClicked(button: SupportButton) {
        TODO("Not yet implemented")
    }

    override fun registerObservers() {
        TODO("Not yet implemented")
    }

    override fun unregisterObservers() {
        TODO("Not yet implemented")
    }
}
