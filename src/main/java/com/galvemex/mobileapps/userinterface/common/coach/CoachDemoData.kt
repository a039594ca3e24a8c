/*
 * Builds a fixed list of four coach history entries whose titles, bodies and one action value come
 * from string resources, so the text follows the current resource configuration. Each entry wraps
 * a CoachHistoryDTO in a CoachMessageListItem, and the list is built again on every call rather
 * than cached.
 */
package com.galvemex.mobileapps.userinterface.common.coach

import android.content.res.Resources
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.notification.ResponseType
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachFeedback
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachHistoryDTO
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachHistoryStatus
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachMessageListItem
import com.galvemex.mobileapps.userinterface.support.coachhistory.MediaType
import java.time.Instant

/**
 * Ids run from "1" to "4", responseId is empty, every status is Read and every feedback is
 * NOT_GIVEN. Timestamps come from a separate Instant.now() call per entry, so they can differ
 * slightly from each other and change with each call. mediaUri holds a drawable resource id
 * written as a decimal string, paired with MediaType.Local. actionValue is a resource string for
 * the second entry, the literal "Tips" for the third and null for the first and fourth. Each entry
 * pairs a different ResponseType with these values.
 */
fun getDemoCoachMessages(resources: Resources): List<CoachMessageListItem> = listOf(
    CoachMessageListItem(
        CoachHistoryDTO(
            id = "1",
            responseId = "",
            responseType = ResponseType.PromptResponse,
            timestamp = Instant.now(),
            contentTitle = resources.getString(R.string.coach_demo_welcome_title),
            contentBody = resources.getString(R.string.coach_demo_welcome_description),
            mediaUri = "${R.drawable.ic_welcome_intro}",
            mediaType = MediaType.Local,
            actionValue = null,
            status = CoachHistoryStatus.Read,
            feedback = CoachFeedback.NOT_GIVEN
        )
    ),
    CoachMessageListItem(
        CoachHistoryDTO(
            id = "2",
            responseId = "",
            responseType = ResponseType.SupportMediaPromptResponse,
            timestamp = Instant.now(),
            contentTitle = resources.getString(R.string.coach_demo_recharge_title),
            contentBody = resources.getString(R.string.coach_demo_recharge_description),
            mediaUri = "${R.drawable.ic_notification_box}",
            mediaType = MediaType.Local,
            actionValue = resources.getString(R.string.coach_demo_recharge_url),
            status = CoachHistoryStatus.Read,
            feedback = CoachFeedback.NOT_GIVEN
        )
    ),
    CoachMessageListItem(
        CoachHistoryDTO(
            id = "3",
            responseId = "",
            responseType = ResponseType.NavigationPromptResponse,
            timestamp = Instant.now(),
            contentTitle = resources.getString(R.string.coach_demo_take_control_title),
            contentBody = resources.getString(R.string.coach_demo_take_control_description),
            mediaUri = "${R.drawable.ic_notification_controls}",
            mediaType = MediaType.Local,
            actionValue = "Tips",
            status = CoachHistoryStatus.Read,
            feedback = CoachFeedback.NOT_GIVEN
        )
    ),
    CoachMessageListItem(
        CoachHistoryDTO(
            id = "4",
            responseId = "",
            responseType = ResponseType.PromptResponse,
            timestamp = Instant.now(),
            contentTitle = resources.getString(R.string.coach_demo_background_noise_title),
            contentBody = resources.getString(R.string.coach_demo_background_noise_description),
            mediaUri = "${R.drawable.ic_notification_equalizer}",
            mediaType = MediaType.Local,
            actionValue = null,
            status = CoachHistoryStatus.Read,
            feedback = CoachFeedback.NOT_GIVEN
        )
    )
)
