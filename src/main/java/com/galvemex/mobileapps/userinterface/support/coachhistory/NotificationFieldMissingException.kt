/*
 * Wraps a causing throwable, and its message comes from that cause's toString.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

class NotificationFieldMissingException(cause: Throwable) : Exception(cause)
