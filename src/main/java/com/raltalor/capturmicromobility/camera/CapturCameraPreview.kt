/*
 * Keeps one PreviewView across recompositions, binds the manager's camera while this composable is
 * in the composition, and copies the pause and torch arguments into the manager after
 * recompositions.
 */
package com.raltalor.capturmicromobility.camera

import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * The live camera image. Frames go through [cameraManager] while [isPaused] is false; [torchOn]
 * switches the torch.
 */
@Composable
fun CapturCameraPreview(torchOn: Boolean, isPaused: Boolean, cameraManager: CapturCameraManager) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val previewView = remember { PreviewView(context) }

    // A new manager or lifecycle owner disposes this effect, which unbinds, before binding again.
    DisposableEffect(cameraManager, lifecycleOwner) {
        cameraManager.bind(context, lifecycleOwner, previewView.surfaceProvider)
        onDispose { cameraManager.unbind() }
    }
    // Runs after each committed composition; a torch value set before binding is kept by the
    // manager and applied once the camera is bound.
    SideEffect {
        cameraManager.paused = isPaused
        cameraManager.enableTorch(torchOn)
    }

    AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
}
