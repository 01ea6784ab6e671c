package com.raltalor.myapplicationasedf.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The colours the Captur screens read through [appColors].
 */
data class AppColors(
    val white: Color = Color.White
)

/**
 * The sizes the Captur screens read through [appSizes].
 */
data class AppSizes(
    val space8: Dp = 8.dp,
    val cornerSize2: Dp = 8.dp,
    val padding: Dp = 8.dp
)

// Screens with no provider above them read these defaults.
val appColors = staticCompositionLocalOf { AppColors() }
val appSizes = staticCompositionLocalOf { AppSizes() }
