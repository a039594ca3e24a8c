/*
 * Detects whether the soft keyboard is showing by comparing the window's visible frame with the
 * root view height. It exposes this as Compose state that refreshes on every global layout pass,
 * and builds a modifier that clears focus when the keyboard closes. The modifier follows focus
 * through focus events, and it reads keyboard state only while its element is focused. It clears
 * focus only after the keyboard has opened and then closed during that focus.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView

internal fun View.isKeyboardOpen(): Boolean {
    val Rect = Rect()
    getWindowVisibleDisplayFrame(Rect)
    val screenHeight = rootView.height
    // This is the height hidden below the visible frame. For example, a root of 2000 px with a
    // visible bottom of 1200 px gives 800 px, which is above the 300 px threshold, so the keyboard
    // counts as open.
    val keypadHeight = screenHeight - Rect.bottom
    // The keyboard counts as open once it covers more than 15% of the root view.
    return keypadHeight > screenHeight * 0.15
}

@Composable
internal fun rememberIsKeyboardOpen(): State<Boolean> {
    val view = LocalView.current

    // Read once during composition so the state is already correct before any layout callback
    // fires.
    val initKeyboardDisplayed = view.isKeyboardOpen()

    return produceState(initialValue = initKeyboardDisplayed) {
        val viewTreeObserver = view.viewTreeObserver

        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            value = view.isKeyboardOpen()
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)

        awaitDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
}

internal fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    var isFocused by remember { mutableStateOf(false) }
    var keyboardAppearedSinceLastFocused by remember { mutableStateOf(false) }

    // The keyboard listener exists only while focused; losing focus drops it from composition, and
    // awaitDispose then unregisters it.
    if (isFocused) {
        val isKeyboardOpen = rememberIsKeyboardOpen()
        val focusManager = LocalFocusManager.current

        LaunchedEffect(isKeyboardOpen.value) {
            if (isKeyboardOpen.value) {
                keyboardAppearedSinceLastFocused = true
            } else if (keyboardAppearedSinceLastFocused) {
                focusManager.clearFocus()
            }
        }
    }

    onFocusEvent {
        if (isFocused != it.isFocused) {
            isFocused = it.isFocused
            if (isFocused) {
                keyboardAppearedSinceLastFocused = false
            }
        }
    }
}
