package com.galvemex.mobileapps.userinterface.designsystem

import androidx.compose.ui.tooling.preview.Preview

/***
 * Preview annotation for smaller devices
 */
@Preview(name = "NEXUS_S", showBackground = true, device = "id:Nexus S")
@Retention(AnnotationRetention.RUNTIME)
annotation class SmallSizePreview
