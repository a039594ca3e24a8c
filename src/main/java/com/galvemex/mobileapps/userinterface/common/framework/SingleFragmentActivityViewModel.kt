package com.galvemex.mobileapps.userinterface.common.framework

import com.galvemex.mobileapps.application.DemoService

/**
 * View model of the single-fragment activities: gives them the demo service, whose demo mode
 * shows or hides the demo bar.
 */
class SingleFragmentActivityViewModel(val demoService: DemoService) : ViewModelBase()
