/*
 * Binds CoachMessagesService three ways: a web-backed binding qualified Real, a binding qualified
 * Demo, and an unqualified switching binding that plain injections receive.
 */
package com.galvemex.mobileapps.userinterface.di

import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService
import com.galvemex.mobileapps.userinterface.common.coach.DemoCoachMessagesServiceImpl
import com.galvemex.mobileapps.userinterface.common.coach.SwitchingCoachMessagesService
import com.galvemex.mobileapps.userinterface.common.coach.WebCoachMessagesServiceImpl
import dagger.Binds
import dagger.Module

@Module
abstract class CoachBindings {
    @ServiceType(ServiceTypeValue.Real)
    @Binds
    abstract fun bindRealCoachMessagesService(webCoachMessagesServiceImpl: WebCoachMessagesServiceImpl): CoachMessagesService

    /**
     * This binding has no qualifier, so it is the default; the ServiceType qualifiers on the other
     * two keep them from colliding with it as duplicate bindings.
     */
    @Binds
    abstract fun bindDefaultCoachMessagesService(switchingCoachMessagesService: SwitchingCoachMessagesService): CoachMessagesService

    @ServiceType(ServiceTypeValue.Demo)
    @Binds
    abstract fun bindDemoCoachMessagesService(demoCoachMessagesServiceImpl: DemoCoachMessagesServiceImpl): CoachMessagesService
}
