/*
 * Models each developer menu row as either a button or a toggle with a string resource title.
 * equals and hashCode are built only from data fields.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu

sealed class DeveloperMenuItem(val titleResId: Int) {
    // Equality ignores the callback.
    class ButtonItem(
        titleResId: Int,
        val onClick: () -> Unit,
    ) : DeveloperMenuItem(titleResId) {
        /**
         * Two buttons with the same title are equal even when their onClick lambdas differ. So a
         * list rebuilt with fresh lambdas compares equal to the old one.
         */
        override fun equals(other: Any?): Boolean = other is ButtonItem && other.titleResId == titleResId

        override fun hashCode(): Int = titleResId.hashCode()
    }

    // Equality ignores the callback.
    class ToggleItem(
        titleResId: Int,
        val isChecked: Boolean,
        val onCheckedChange: (Boolean) -> Unit,
    ) : DeveloperMenuItem(titleResId) {
        override fun equals(other: Any?): Boolean =
            other is ToggleItem && other.titleResId == titleResId && other.isChecked == isChecked

        /**
         * The hash combines exactly the fields that equals compares, which keeps the two
         * consistent.
         */
        override fun hashCode(): Int = isChecked.hashCode() * 31 + titleResId.hashCode()
    }
}
