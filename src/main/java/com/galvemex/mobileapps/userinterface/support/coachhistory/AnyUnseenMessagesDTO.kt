/*
 * Carries one flag that says whether any unseen messages exist.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

data class AnyUnseenMessagesDTO(val areAnyUnseen: Boolean)
