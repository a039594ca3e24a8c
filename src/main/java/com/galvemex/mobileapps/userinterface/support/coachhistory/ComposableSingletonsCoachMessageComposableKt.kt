/*
 * Holds ready-made composable lambdas that render coach history UI with fixed inputs. They cover a
 * coach message built from placeholder values, a thank-you text for feedback, the delete error and
 * delete confirmation dialogs with empty callbacks, and a trash icon above a delete label. Each
 * lambda is kept in a field of a singleton object, so every reference to it shares one instance.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.notification.ResponseType
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal object ComposableSingletonsCoachMessageComposableKt {
  /**
   * The sample item fills every field with literals, including a media URI that is not a loadable
   * address, Unread status and feedback not given.
   */
  internal var `lambda$1891363856`: @Composable() () -> Unit = {
    CoachMessage(
      CoachMessageItem(
        id = "fake id",
        title = "Coach Message Title",
        body = "Coach message body is probably likely to be a somewhat longer string.",
        mediaUri = "won't work",
        mediaType = MediaType.Image,
        responseId = "fake response id",
        responseType = ResponseType.NavigationPromptResponse,
        actionValue = "fake action value",
        status = CoachHistoryStatus.Unread,
        feedback = CoachFeedback.NOT_GIVEN
      ),
      R.string.prompt_button_tips,
      { },
      {
        // Simulates a failing action after a short wait
        delay(1.seconds)
        // The fourth lambda is suspending because it calls delay, and this exception leaves it to
        // reach whichever coroutine invoked it.
        throw Exception("Testing error handling")
      },
      { }
    )
  }

  /**
   * The AnimatedVisibilityScope receiver means this content can only be placed inside an animated
   * visibility block.
   */
  internal var `lambda$856164422`: @Composable() AnimatedVisibilityScope.() -> Unit = {
    Text(text = stringResource(R.string.coach_feedback_thankyou_message), style =
      localTextStyle.current.description)
  }

  internal var `lambda$-525161471`: @Composable() () -> Unit = {
    DeleteCoachMessageErrorDialog(onDismiss = { })
  }

  internal var `lambda$86352984`: @Composable() () -> Unit = {
    DeleteCoachMessageConfirmationDialog(eMailSentConfirmationDlg = { }, onDismiss = { })
  }

  internal var `lambda$1161191665`: @Composable() () -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      // A null contentDescription leaves the icon without an accessibility label, and the text
      // below carries the meaning.
      Icon(painter = painterResource(R.drawable.all_trash), contentDescription = null, tint =
        localColors.current.brandPrimaryDark)
      Text(text = stringResource(R.string.coach_message_delete), style =
        localTextStyle.current.brandPrimaryDark11spBold)
    }
  }

}
