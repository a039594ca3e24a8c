/*
 * Activity that hosts a single NotificationsPermissionFragment through SingleFragmentActivityBase.
 */
package com.galvemex.mobileapps.userinterface.common.permission.notifications

import com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentActivityBase

class NotificationPermissionActivity : SingleFragmentActivityBase(NotificationsPermissionFragment())
