/*
 * Draws one coach message as a full screen: a delete action, media chosen by the message's media
 * type, title and body text, an optional action button and a one-time helpful or not-helpful
 * prompt. CoachMessage holds two flags that drive the delete confirmation dialog and the delete
 * error dialog. Confirming the delete launches the caller's suspend delete in the screen's
 * remembered coroutine scope. The same scope is passed down to FeedbackPrompt, which launches the
 * feedback work from a tap in FeedbackView and then runs a timed fade between the prompt and a
 * second animated view. FeedbackButton keeps its own pressed flag, which only changes its colours.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.CustomTextButton
import com.galvemex.mobileapps.userinterface.common.utility.CustomDialog
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.notification.ResponseType
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller supplies the message, a string resource id for the action button label, the button's
 * click action, a suspend delete and a feedback callback; deleteCoachMessage is only started from
 * the confirmation dialog's positive action, never straight from a click.
 */
@Composable
fun CoachMessage(
    coachMessage: CoachMessageItem,
    buttonTextId: Int,
    onClickAction: () -> Unit,
    deleteCoachMessage : suspend () -> Unit,
    onFeedbackGiven : (CoachFeedback) -> Unit,
) {
    // Both flags survive recomposition but are lost when CoachMessage leaves composition; while a
    // flag is true its dialog is composed, and each dialog's onDismiss sets its flag back to
    // false.
    val isDeleteConfirmationVisible = remember { mutableStateOf(false) }
    val isDeleteErrorVisible = remember { mutableStateOf(false) }
    // Coroutines launched from this scope, the delete here and the feedback work in
    // FeedbackPrompt, are cancelled when CoachMessage leaves composition.
    val coroutineScope = rememberCoroutineScope()

        if(isDeleteConfirmationVisible.value ) {
            // The launched block is handed both the suspend delete and isDeleteErrorVisible.
            DeleteCoachMessageConfirmationDialog(eMailSentConfirmationDlg = {
                coroutineScope.launch(block = CoachMessageDeleteLambda(deleteCoachMessage, isDeleteErrorVisible))
            },
                onDismiss = {isDeleteConfirmationVisible.value = false}
            )
        }
        if(isDeleteErrorVisible.value) {
            DeleteCoachMessageErrorDialog(onDismiss = {isDeleteErrorVisible.value = false})
        }

        Column(
            modifier = Modifier
                .background(localColors.current.background)
                .fillMaxSize()
                .padding(20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.size(5.dp))
                // This top-end button only opens the confirmation dialog; nothing is deleted until
                // that dialog's positive action runs.
                CustomTextButton(
                    onClick = { isDeleteConfirmationVisible.value = true },
                    modifier = Modifier.align(Alignment.End),
                    content = ComposableSingletonsCoachMessageComposableKt.`lambda$1161191665`
                )
                Spacer(Modifier.size(20.dp))
                // Where the media comes from depends on mediaType: Image loads mediaUri with Coil,
                // Local reads mediaUri as a drawable resource id written in decimal, and Lottie
                // fetches a composition with mediaUri as its URL.
                when (coachMessage.mediaType) {
                    MediaType.Image -> AsyncImage(model = coachMessage.mediaUri, contentDescription = "")
                    // toInt() throws NumberFormatException when mediaUri is not a decimal integer,
                    // so "123" parses but a path or URL string does not.
                    MediaType.Local -> Image(painter = painterResource(coachMessage.mediaUri.toInt()), contentDescription = "")
                    MediaType.Lottie -> {
                        // composition.value stays null until the URL has loaded, so nothing is
                        // drawn until then; IterateForever keeps the animation looping for as long
                        // as it is shown.
                        val composition = rememberLottieComposition(LottieCompositionSpec.Url(coachMessage.mediaUri))
                        val anim = animateLottieCompositionAsState(
                            composition = composition.value,
                            iterations = LottieConstants.IterateForever
                        )
                        LottieAnimation(composition = composition.value, progress = { anim.value })
                    }
                }

                Spacer(Modifier.size(20.dp))
                Text(
                    coachMessage.title,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = localTextStyle.current.programTitle)
                Spacer(Modifier.size(20.dp))
                Text(
                    coachMessage.body,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = localTextStyle.current.descriptionMedium)
                Spacer(Modifier.size(20.dp))
            }
            // The action button is hidden for PromptResponse messages; for any other response type
            // it calls onClickAction and shows the label from buttonTextId.
            if(coachMessage.responseType != ResponseType.PromptResponse) {
                Button(
                    onClick = onClickAction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(R.dimen.all_medium_margin)),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.oval_radius_button)),
                    colors = ButtonDefaults.buttonColors(containerColor = localColors.current.brandPrimaryDark),
                ) {
                    Text(
                        text = stringResource(buttonTextId),
                        color = localColors.current.secondaryText
                    )
                }
            }

            // The prompt appears only while the item's feedback is NOT_GIVEN; when the item
            // carries any other value, the next recomposition drops the prompt.
            if(coachMessage.feedback == CoachFeedback.NOT_GIVEN ) {
                FeedbackPrompt(coroutineScope = coroutineScope, onFeedbackGiven = onFeedbackGiven)
            }
        }

}

/**
 * The positive action closes the dialog through onDismiss before it calls
 * eMailSentConfirmationDlg, so the confirmation flag is already false when the delete is launched;
 * the negative action only closes the dialog.
 */
@Composable
internal fun DeleteCoachMessageConfirmationDialog(
    eMailSentConfirmationDlg: () -> Unit,
    onDismiss: () -> Unit
) {
    CustomDialog(
        title = R.string.coach_message_delete_title,
        message = R.string.coach_message_delete_description,
        positiveButton = R.string.managedevicesdialog_confirmation,
        negativeButton = R.string.all_cancel,
        positiveColor = Color.Red,
        negativeColor = colorResource(R.color.cancel_button),
        positiveAction = {
            onDismiss()
            eMailSentConfirmationDlg()
        },
        negativeAction = {
            onDismiss()
        }
    )
}

/**
 * This dialog has only a title and one OK button, which closes it through onDismiss.
 */
@Composable
internal fun DeleteCoachMessageErrorDialog(
    onDismiss: () -> Unit
) {
    CustomDialog(
        title = R.string.generic_error,
        positiveButton = R.string.all_ok,
        positiveColor = colorResource(R.color.cancel_button),
        positiveAction = {
            onDismiss()
        }
    )
}

/**
 * FeedbackView is shown until a choice is made. It then fades out while a second view fades in;
 * that view stays for three seconds and then fades out over 1500 ms.
 */
@Composable
fun FeedbackPrompt(
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope,
    onFeedbackGiven: (CoachFeedback) -> Unit
) {
    // feedbackGiven switches the Box from the question to the second view, and animationFinished
    // ends the second view; nothing in this file sets animationFinished back to false.
    val feedbackGiven = remember { mutableStateOf(false) }
    val animationFinished = remember { mutableStateOf(false) }

    // Because the effect is keyed on feedbackGiven, it restarts whenever the flag changes, and
    // only the true case waits. Timeline from the moment the flag turns true: at 0 s the question
    // fades out and the second view fades in, at 3 s the second view begins its 1500 ms fade, and
    // it is gone at about 4.5 s.
    LaunchedEffect(feedbackGiven.value) {
        if (feedbackGiven.value) {
            kotlinx.coroutines.delay(3000)
            animationFinished.value = true
        }
    }

    // The fixed 200 dp height keeps the screen from shifting while the two animated children swap
    // places in the centred Box.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(vertical = dimensionResource(R.dimen.all_small_margin)),
        contentAlignment = Alignment.Center,
    ) {
        AnimatedVisibility(
            visible = !feedbackGiven.value,
            exit = fadeOut()
        ) {
            // Each choice launches a coroutine in the caller's scope, handed the callback, the
            // chosen CoachFeedback and the feedbackGiven flag.
            FeedbackView(
                onFeedbackGiven = {
                    coroutineScope.launch(block = CoachFeedbackPromptLambda(onFeedbackGiven, it, feedbackGiven))
                }
            )
        }

        // This view is visible only from the time feedbackGiven becomes true until the 3000 ms
        // delay ends.
        AnimatedVisibility(
            visible = feedbackGiven.value && !animationFinished.value,
            enter = fadeIn(),
            exit = fadeOut(animationSpec = tween(1500))
        ) {
            ComposableSingletonsCoachMessageComposableKt.`lambda$856164422`(this)
        }
    }
}

/**
 * The question text sits above a Yes button that reports HELPFUL and a No button that reports
 * NOT_HELPFUL; this composable holds no state of its own and reports on every tap.
 */
@Composable
fun FeedbackView(
    modifier: Modifier = Modifier,
    onFeedbackGiven: (result:CoachFeedback) -> Unit
) {

    Column(
        modifier = modifier.fillMaxWidth().padding(dimensionResource(R.dimen.all_medium_margin)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {

        Text(stringResource(R.string.coach_feedback_ask_message), modifier = Modifier.fillMaxWidth(), style = localTextStyle.current.description)
        Spacer(Modifier.height(dimensionResource(R.dimen.all_mediumextrasmall_margin)))
        Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.all_medium_margin)),  verticalAlignment = Alignment.Top) {
            FeedbackButton(
                textId = R.string.all_yes,
                iconId = R.drawable.ic_like,
                contentDescription = stringResource(R.string.all_like),
                onFeedbackGiven = { onFeedbackGiven(CoachFeedback.HELPFUL) }
            )
            FeedbackButton(
                textId = R.string.all_no,
                iconId = R.drawable.ic_dislike,
                contentDescription = stringResource(R.string.all_dislike),
                onFeedbackGiven = { onFeedbackGiven(CoachFeedback.NOT_HELPFUL) }
            )
        }
    }
}

/**
 * A round icon button with a caption below it; a click marks the button pressed and then calls
 * onFeedbackGiven.
 */
@Composable
fun FeedbackButton(
    textId: Int,
    iconId: Int,
    contentDescription: String,
    onFeedbackGiven : () -> Unit
) {
    // Each button has its own pressed flag; it is set on click and is not cleared anywhere in this
    // file.
    val state = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // When pressed, the button fills with brandPrimaryDark and the icon is tinted with the
        // background colour, the reverse of the unpressed look.
        val buttonBackgroundColor = if(state.value) localColors.current.brandPrimaryDark else localColors.current.background
        IconButton(
            onClick = {
                state.value = true
                onFeedbackGiven()
            },
            modifier = Modifier
                .size(dimensionResource(R.dimen.oval_radius_button_big))
                .shadow(
                    elevation = 3.dp,
                    shape = CircleShape
                )
                .background(
                    buttonBackgroundColor,
                    CircleShape
                )
        ) {
            val tint = if(state.value) localColors.current.background else localColors.current.brandPrimaryDark
            Image(
                painter = painterResource(id = iconId),
                modifier = Modifier.padding(dimensionResource(R.dimen.all_small_margin)),
                contentDescription = contentDescription,
                colorFilter = ColorFilter.tint(tint)
            )
        }
        Text(stringResource(id = textId), modifier = Modifier.padding(dimensionResource(R.dimen.all_small_margin)), style = localTextStyle.current.primaryText12spBold) }

}

/**
 * Preview entry point that draws its content inside OptimaTheme, as the two previews below it do.
 */
@AllPreviews
@Composable
fun PreviewCoachMessage() {
    OptimaTheme{
        ComposableSingletonsCoachMessageComposableKt.`lambda$1891363856`()
    }
}

@AllPreviews
@Composable
fun PreviewDeleteCoachMessageConfirmationDialog() {
    OptimaTheme {
        ComposableSingletonsCoachMessageComposableKt.`lambda$86352984`()
    }
}

@AllPreviews
@Composable
fun PreviewDeleteCoachMessageErrorDialog() {
    OptimaTheme {
        ComposableSingletonsCoachMessageComposableKt.`lambda$-525161471`()
    }
}
