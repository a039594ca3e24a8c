package com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers

import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection

/** Starts a sub-workflow: its type, whether it resets, and the direction it is entered from. */
typealias StartFunction = (SubWorkflowType, Boolean, NavigationDirection) -> Unit
