package com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers

/** What the running onboarding is for: nothing, new devices to pair, or devices already paired. */
enum class OnboardingConfiguration {
    NONE,
    WITH_NEW_DEVICES,
    WITH_PAIRED_DEVICES
}
