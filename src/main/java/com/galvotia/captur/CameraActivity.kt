package com.galvotia.captur

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galvotia.BinaryMessengerManager
import com.raltalor.capturmicromobility.storage.CapturStorage

/**
 * The Captur camera screen for one ride. Extras: "reference", the ride reference, and
 * "messenger", the BinaryMessengerManager key of the messenger that reaches Dart.
 */
class CameraActivity : ComponentActivity() {
    private val viewModel: CameraViewModel by viewModels {
        viewModelFactory {
            initializer {
                CameraViewModel(
                    intent.getStringExtra("reference").orEmpty(),
                    BinaryMessengerManager.get(intent.getStringExtra("messenger"))
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SDK's analytics read the ride reference from storage.
        CapturStorage.reference = intent.getStringExtra("reference")
        setContent {
            CameraScreen(viewModel) { finish() }
        }
    }
}
