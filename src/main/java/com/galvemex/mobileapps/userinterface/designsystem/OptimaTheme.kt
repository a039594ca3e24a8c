/*
 * Supplies light or dark color and text-style values to composables through composition locals,
 * and wraps that setup in a ComposeView for view-based screens. OptimaTheme picks both values from
 * isDark, while optimaThemeComposeView inflates the container layout and then sets its content
 * inside OptimaTheme. The LayoutInflater extension forwards to the same function.
 */
package com.galvemex.mobileapps.userinterface.designsystem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Composable
fun OptimaTheme(isDark: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Any composable below this point that reads localColors or localTextStyle gets this pair, and
    // both switch together on isDark.
    CompositionLocalProvider(
        localColors provides if (isDark) ThemeColors.DarkTheme else ThemeColors.LightTheme,
        localTextStyle provides if (isDark) TextStyles.DarkTextStyles else TextStyles.LightTextStyles
    ) {
        content()
    }
}

fun optimaThemeComposeView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    content: @Composable () -> Unit
): ComposeView =
    createComposeView(inflater, container).apply {
        setContent {
            // Passing false ignores the system dark setting, so every view built here uses the
            // light colors and text styles.
            OptimaTheme(false) {
                content()
            }
        }
    }

/**
 * Without a distinct JVM name, both functions would compile to static methods taking a
 * LayoutInflater, a ViewGroup and a function in the same file class, and their signatures would
 * clash.
 */
@JvmName("optimaThemeComposeViewFrom")
fun LayoutInflater.optimaThemeComposeView(container: ViewGroup?, content: @Composable () -> Unit): ComposeView =
    optimaThemeComposeView(this, container, content)

/**
 * attachToRoot is false, so inflate returns the inflated root rather than container; the cast
 * throws ClassCastException if that root is not a ComposeView.
 */
private fun createComposeView(inflater: LayoutInflater, container: ViewGroup?) =
    inflater.inflate(
        R.layout.compose_container_fragment,
        container,
        false
    ) as ComposeView
