package com.galvemex.mobileapps.userinterface.common.utility

import androidx.appcompat.app.AppCompatActivity

/**
 * Holds the current activity as a container singleton; re-registered on each activity start.
 */
class ActivityWrapper(val activity: AppCompatActivity?)
