/*
 * Builds the camera capture screen in Compose, showing a live camera preview with a guidance
 * overlay on top. CameraScreen observes the view model's backPress and touchLightOn LiveData. If
 * backPress is true it calls onFinish; otherwise it draws the preview and the overlay. The overlay
 * has a title row, an optional yellow banner, and a bottom block that shows guidance text from the
 * view model's output and a button that calls onFlashLightClicked. Each visible string comes from
 * AppLocalizationsSingleton, with a literal English fallback used when the lookup returns null.
 */
package com.galvotia.captur

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.raltalor.capturmicromobility.camera.CapturCameraPreview
import com.raltalor.myapplicationasedf.ui.theme.appColors
import com.raltalor.myapplicationasedf.ui.theme.appSizes
import com.galvotia.R

@Composable
fun CameraScreen(
    viewModel: CameraViewModel,
    onFinish: () -> Unit
) {
    // observeAsState starts from the LiveData's current value, which can be null before anything
    // is posted, so only an explicit true is treated as a back press below.
    val backPress = viewModel.backPress.observeAsState()
    val touchLightOn = viewModel.touchLightOn.observeAsState()

    BackHandler(false) {
    }

    // onFinish runs during composition, so it is invoked again on every recomposition while
    // backPress stays true.
    if (backPress.value == true) {
        onFinish()
    } else {
        Box(modifier = Modifier.fillMaxSize()) {
            // A null torch state is passed as off, and the second argument is always a fixed
            // false.
            CapturCameraPreview(
                touchLightOn.value ?: false,
                false,
                viewModel.cameraManager
            )
            // Declared after the preview in the same Box, so it is drawn above the camera image.
            GuidanceOverlay(viewModel)
        }
    }
}

@Composable
fun GuidanceOverlay(viewModel: CameraViewModel) {
    val output = viewModel.output.observeAsState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxSize()
    ) {

        ParkingPhotoText(viewModel)

        // This banner and the FAQ icon in ParkingPhotoText use opposite conditions, so exactly one
        // entry point to handleTapToGoodParking is shown at a time.
        if(isShowParkingWarningTopYellowBanner()) {
            YellowInformationBox(viewModel)
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Aligned to BottomCenter of a full-size Box, so the guidance text and button sit at
            // the bottom edge whatever the header height.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.align(alignment = Alignment.BottomCenter)
            ) {
                // Fallback chain: the view model's guidanceDetail comes first, then the localized
                // default, then the literal sentence. For example, before the first output
                // arrives, output.value is null and one of the defaults is shown.
                InformationText(
                    output.value?.guidanceDetail
                        ?: AppLocalizationsSingleton.getInstance().getLocalization("native_captur_feedback_default") ?: "Place the vehicle within the frame, photo will be taken automatically."
                )

                // Taps only reach onFlashLightClicked. The torch flag sent to the preview is read
                // from touchLightOn in CameraScreen, not from this button.
                IconButton(
                    onClick = {
                        viewModel.onFlashLightClicked()
                    },
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 50.dp)
                        .size(AssistChipDefaults.IconSize)
                        .clip(CircleShape)
                        .background(appColors.current.white),
                ) {
                }
            }
        }
    }
}

@Composable
fun YellowInformationBox(viewModel: CameraViewModel) {

    // Because clickable comes first in the modifier chain, the whole banner, including its
    // padding, is the tap target. Only the bottom corners are rounded, so the banner meets the
    // header above it flush.
    Box(
        modifier = Modifier
            .clickable {
                viewModel.handleTapToGoodParking()
            }
            .fillMaxWidth()
            .background(
                color = Color(0xFFFFC800),
                shape = RoundedCornerShape(topEnd = 0.dp, topStart = 0.dp, bottomStart = 12.dp, bottomEnd = 12.dp)
            )
            .padding(horizontal = 12.dp, vertical = 12.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = AppLocalizationsSingleton.getInstance().getLocalization("native_captur_tooltip_message") ?: "How to avoid 1,000,000 KRW fine?",
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .wrapContentWidth(Alignment.Start),
                color = Color.Black,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            )

            // fillMaxWidth gives this Text the width left after the first Text.
            // wrapContentWidth(End) then pushes its content to the right edge, which splits the
            // row into a message on the left and a link on the right.
            Text(
                text = AppLocalizationsSingleton.getInstance().getLocalization("native_captur_view_here") ?: "View here",
                modifier = Modifier
                    .padding(end = 12.dp)
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.End),
                color = Color(0xFF7437FF),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

@Composable
fun ParkingPhotoText(viewModel: CameraViewModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = AppLocalizationsSingleton.getInstance().getLocalization("native_captur_title") ?: "Parking photo",
            modifier = Modifier
                .padding(12.dp)
                .wrapContentWidth(align = Alignment.Start),
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
        )

        if (!isShowParkingWarningTopYellowBanner()) {
            // Uses the same fillMaxWidth plus wrapContentWidth(End) pairing to right-align the
            // icon. Its extra top padding lowers it toward the 20sp title's text line.
            Image(
                painter = painterResource(id = R.drawable.faq),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 12.dp)
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.End)
                    .clickable {
                        viewModel.handleTapToGoodParking()
                    }
            )
        }
    }

}

@Composable
fun InformationText(description: String) {
    // Modifier order matters: the first padding is a margin outside the dark box, clip and
    // background shape the box, and the last padding insets the content inside it.
    Row(
        modifier = Modifier
            .padding(appSizes.current.space8)
            .fillMaxWidth()
            .clip(RoundedCornerShape(appSizes.current.cornerSize2))
            .background(Color(0xFF1D0E40))
            .padding(appSizes.current.padding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // This padding is added on top of the row's inner padding, so the vertical space
            // inside the box is twice appSizes padding.
            Text(
                text = description,
                modifier = Modifier.padding(
                    top = appSizes.current.padding, bottom = appSizes.current.padding
                ),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }

}
