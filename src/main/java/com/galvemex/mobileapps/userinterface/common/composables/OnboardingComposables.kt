/*
 * Shared onboarding building blocks: a full-screen scrolling container, a rounded card with a
 * shadow and a border, and a feature row that pairs an icon with text. Colours and text styles
 * come from the LocalColors and LocalTextStyle composition locals, so these pieces follow whatever
 * values the surrounding tree provides. Callers usually nest them, with cards inside the container
 * and feature rows inside a card.
 */
package com.galvemex.mobileapps.userinterface.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.BrandColor
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

@Composable
fun OnboardingContainerScreen(content: @Composable () -> Unit) {
    // Arrangement.Bottom pins short content to the bottom of the screen. Content taller than the
    // viewport scrolls instead.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.background),
        contentPadding = PaddingValues(dimensionResource(id = R.dimen.all_large_margin)),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // All of the content is one lazy item, so it is composed as a single block and is not
        // split into separately recycled rows.
        item {
            content()
        }
    }
}

@Composable
fun OnboardingCard(modifier: Modifier = Modifier, cardContent: @Composable () -> Unit) {
    // The card fill matches the container background, so only the shadow and the thin white border
    // set the card apart from the screen.
    val cardColor = CardDefaults.cardColors(containerColor = LocalColors.current.background)

    // The shadow comes before the clip, so the clip does not cut it off. All three modifiers use
    // the same corner radius so that the shadow, the border and the clipped edge line up.
    Card(
        modifier = modifier
            .shadow(
                dimensionResource(id = R.dimen.elevation_card_extra_large),
                RoundedCornerShape(dimensionResource(id = R.dimen.oval_radius_mediumsmall)),
            )
            .border(
                0.25.dp,
                Color.White,
                RoundedCornerShape(dimensionResource(id = R.dimen.oval_radius_mediumsmall))
            )
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.oval_radius_mediumsmall))),
        colors = cardColor
    ) {
        // Applies inner padding. TopStart keeps smaller content in the leading top corner rather
        // than centring it.
        Box(
            modifier = Modifier.padding(
                all = dimensionResource(
                    id = R.dimen.all_medium_margin
                )
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            cardContent()
        }
    }
}

/**
 * Both icon and text are resource ids. The icon defaults to a tick drawable, and text must be a
 * string resource, not a literal.
 */
@Composable
fun FeatureItem(
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.all_tick_circle,
    text: Int
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tint recolours the drawable with the brand accent colour, whatever colours the
        // drawable has.
        Icon(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = Modifier.size(dimensionResource(id = R.dimen.tiny_icon_size)),
            tint = BrandColor.brandAccentColor,
        )
        // Puts a fixed gap between the icon and the text.
        Spacer(
            modifier = Modifier.size(
                dimensionResource(id = R.dimen.all_mediumextrasmall_margin)
            )
        )
        Text(
            text = stringResource(id = text),
            style = LocalTextStyle.current.titleSmall
        )
    }
}
