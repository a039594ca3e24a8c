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
 * Four fixed demo messages with ids "1" to "4", all Read and without feedback. Each call stamps
 * them with the current time, so timestamps differ between calls. The image field holds the
 * drawable resource id as decimal text, marked MediaType.Local, so readers must parse it back into
 * an int id. mediaResourceValue follows the type: null for plain prompts, a URL string for the
 * support-media prompt, and the "Tips" target name for the navigation prompt. Titles and texts
 * come from the given resources, so they follow the current locale.
 */
fun getDemoCoachMessages(resources: Resources): List<CoachMessageListItem> = listOf(
    CoachMessageListItem(
        CoachHistoryDTO(
            coachMessageId = "1",
            senderUserId = "",
            type = ResponseType.PromptResponse,
            timestamp = Instant.now(),
            title = resources.getString(R.string.coach_demo_welcome_title),
            message = resources.getString(R.string.coach_demo_welcome_description),
            image = "${R.drawable.ic_welcome_intro}",
            mediaType = MediaType.Local,
            mediaResourceValue = null,
            status = CoachHistoryStatus.Read,
            userFeedback = CoachFeedback.NOT_GIVEN
        )
    ),
    CoachMessageListItem(
        CoachHistoryDTO(
            coachMessageId = "2",
            senderUserId = "",
            type = ResponseType.SupportMediaPromptResponse,
            timestamp = Instant.now(),
            title = resources.getString(R.string.coach_demo_recharge_title),
            message = resources.getString(R.string.coach_demo_recharge_description),
            image = "${R.drawable.ic_notification_box}",
            mediaType = MediaType.Local,
            mediaResourceValue = resources.getString(R.string.coach_demo_recharge_url),
            status = CoachHistoryStatus.Read,
            userFeedback = CoachFeedback.NOT_GIVEN
        )
    ),
    CoachMessageListItem(
        CoachHistoryDTO(
            coachMessageId = "3",
            senderUserId = "",
            type = ResponseType.NavigationPromptResponse,
            timestamp = Instant.now(),
            title = resources.getString(R.string.coach_demo_take_control_title),
            message = resources.getString(R.string.coach_demo_take_control_description),
            image = "${R.drawable.ic_notification_controls}",
            mediaType = MediaType.Local,
            mediaResourceValue = "Tips",
            status = CoachHistoryStatus.Read,
            userFeedback = CoachFeedback.NOT_GIVEN
        )
    ),
    CoachMessageListItem(
        CoachHistoryDTO(
            coachMessageId = "4",
            senderUserId = "",
            type = ResponseType.PromptResponse,
            timestamp = Instant.now(),
            title = resources.getString(R.string.coach_demo_background_noise_title),
            message = resources.getString(R.string.coach_demo_background_noise_description),
            image = "${R.drawable.ic_notification_equalizer}",
            mediaType = MediaType.Local,
            mediaResourceValue = null,
            status = CoachHistoryStatus.Read,
            userFeedback = CoachFeedback.NOT_GIVEN
        )
    )
)
