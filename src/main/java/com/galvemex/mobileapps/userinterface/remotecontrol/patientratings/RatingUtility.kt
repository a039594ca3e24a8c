/*
 * Provides one list of twelve rating environments, shared across the process and built once when
 * the RatingUtility object is first used. Each entry pairs a Situation with a pressed-state
 * drawable and starts unpressed.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import com.galvemex.mobileapps.patientinsights.Situation
import com.galvemex.mobileapps.userinterface.R

object RatingUtility {

    /**
     * Public and mutable: every user of the object shares the list and each Environment's
     * isPressed, so a flag one caller sets stays visible to the others until it is changed back.
     */
    var environments: MutableList<Environment> = mutableListOf()

    /**
     * Runs once, on the object's first access, so entries are never added twice.
     */
    init {
        initializeEnvironments()
    }

    /**
     * The order of the adds fixes each entry's index in the list; every image id is the pressed
     * variant, and isPressed is passed as false explicitly.
     */
    private fun initializeEnvironments() {
        environments.add(
            Environment(
                Situation.QUIET_CONVERSATION,
                R.drawable.ratingenvironment_quietconversation_pressed,
                false
            )
        )
        environments.add(
            Environment(
                Situation.WATCHING_TV,
                R.drawable.ratingenvironment_tv_pressed,
                false
            )
        )
        environments.add(
            Environment(
                Situation.HEARING_CHILDREN,
                R.drawable.ratingenvironment_hearingchildren_pressed,
                false
            )
        )
        environments.add(
            Environment(
                Situation.PHONE_CONVERSATION,
                R.drawable.ratingenvironment_talkingphone_pressed,
                false
            )
        )
        environments.add(
            Environment(
                Situation.IN_VEHICLE,
                R.drawable.ratingenvironment_car_pressed,
                false
            )
        )
        environments.add(
            Environment(
                Situation.IN_RESTAURANT,
                R.drawable.ratingenvironment_restaurant_pressed,
                false
            )
        )
        environments.add(
            Environment(
                Situation.IN_MEETING,
                R.drawable.ratingenvironment_meetings_pressed,
                false
            )
        )

        environments.add(
            Environment(
                Situation.LISTENING_MUSIC,
                R.drawable.ratingenvironment_music_pressed,
                false
            )
        )
        environments.add(
            Environment(
                Situation.SOCIAL_ACTIVITIES,
                R.drawable.ratingenvironment_socialactivities_pressed,
                false
            )
        )
        environments.add(
            Environment(
                Situation.BATTERY_OR_CHARGING,
                R.drawable.ratingenvironment_batterycharging_pressed,
                false
            )
        )
        environments.add(
            Environment(
                Situation.STREAMING_MEDIA,
                R.drawable.ratingenvironment_streamingmedia_pressed,
                false
            )
        )
        // OTHER comes last, and it is also the situation that
        // EnvironmentRatingData.getPatientRating reports when no environment is set.
        environments.add(
            Environment(
                Situation.OTHER,
                R.drawable.ratingenvironment_other_pressed,
                false
            )
        )
    }

}
