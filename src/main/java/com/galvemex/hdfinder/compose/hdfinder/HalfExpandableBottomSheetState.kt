package com.galvemex.hdfinder.compose.hdfinder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberHalfExpandableBottomSheetState(
    initialValue: BottomSheetState,
    confirmValueChange: (BottomSheetState) -> Boolean = { true },
): HalfExpandableBottomSheetState {
    // A changed initialValue or confirmValueChange creates a fresh state. Otherwise the saved
    // state survives recomposition and recreation.
    return key(initialValue) {
        // The saver gets confirmValueChange because a lambda cannot be saved, so restoring
        // reattaches it.
        rememberSaveable(
            initialValue,
            confirmValueChange,
            saver = HalfExpandableBottomSheetState.Saver(
                confirmValueChange = confirmValueChange
            )
        ) {
            HalfExpandableBottomSheetState(
                initialValue = initialValue,
                confirmValueChange = confirmValueChange
            )
        }
    }
}
