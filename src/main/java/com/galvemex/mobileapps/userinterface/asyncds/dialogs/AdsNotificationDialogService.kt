/*
 * Declares a concrete service that adds nothing to AdsNotificationDialogServiceBase and inherits
 * all of its behavior.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs

class AdsNotificationDialogService : AdsNotificationDialogServiceBase()
