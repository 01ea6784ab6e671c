/*
 * Wraps a TensorFlow Lite image classifier behind one shared instance. initialiseModel loads the
 * compiled model file that CapturModelManagement resolves and records success or failure in
 * CapturStorage, and deInitialiseModel closes it again. makePredictions needs a loaded classifier.
 * It turns a camera frame into a rotated 224x224 image, classifies it, and hands each returned
 * category to the callback as a label and score. The classifier field is the only state these
 * methods share.
 */
package com.raltalor.capturmicromobility.predictors

import android.content.Context

import androidx.camera.core.ImageProxy

import com.raltalor.capturmicromobility.exceptions.CapturException
import com.raltalor.capturmicromobility.ext.rotate
import com.raltalor.capturmicromobility.model_management.CapturModelManagement
import com.raltalor.capturmicromobility.pblic.models.CapturPrediction
import com.raltalor.capturmicromobility.storage.CapturStorage

import java.lang.ref.WeakReference

import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.task.core.vision.ImageProcessingOptions
import org.tensorflow.lite.task.vision.classifier.ImageClassifier

class ImagePredictor(context: Context) {

    // ============================
    // Properties
    // ============================

    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Null until initialiseModel succeeds, and null again after deInitialiseModel.
     */
    private var imageClassifier: ImageClassifier? = null

    // ============================
    // Singleton
    // ============================

    companion object {
        @Volatile
        var INSTANCE: ImagePredictor? = null

        fun getInstance(context: Context): ImagePredictor {
            // Once the instance is set, the volatile read skips the lock. The second check inside
            // the lock stops two threads from each creating an instance. Later calls ignore their
            // context argument.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ImagePredictor(context).also { INSTANCE = it }
            }
        }
    }

    // ============================
    // Model Lifecycle
    // ============================

    fun initialiseModel(modelSlug: String) {
        try {
            // The classifier it replaces is closed, freeing its interpreter and model memory.
            imageClassifier = createImageClassifierModel(modelSlug).also { imageClassifier?.close() }
            // On any exception the status is recorded false and the exception is rethrown. The
            // assignment never ran, so the previous classifier stays loaded.
            CapturStorage.storeModelInitialisationStatus(modelSlug, true)
            println("[Captur - Predictor]: Model initialized - $modelSlug")
        } catch (e: Exception) {
            CapturStorage.storeModelInitialisationStatus(modelSlug, false)
            throw e
        }
    }

    /**
     * Even with no classifier loaded, the given slug is still recorded as not initialised.
     */
    fun deInitialiseModel(modelSlug: String) {
        imageClassifier?.close()
        imageClassifier = null
        CapturStorage.storeModelInitialisationStatus(modelSlug, false)
        println("[Captur - Predictor]: Model deinitialized")
    }

    // ============================
    // Internal Model Builder
    // ============================

    private fun createImageClassifierModel(modelSlug: String): ImageClassifier {

        val context =
            contextRef.get() ?: throw IllegalStateException("Context is null")

        val localStorageUrl =
            CapturModelManagement.shared.getCompiledModel(context, modelSlug)

        // A null or non-existent model file is reported before TFLite is called.
        if (localStorageUrl == null || !localStorageUrl.exists()) {
            throw CapturException("Model has compiled but local storage url not found")
        }

        // Any load failure is rethrown as CapturException carrying only the original message.
        try {
            val options = ImageClassifier.ImageClassifierOptions.builder().build()
            return ImageClassifier.createFromFileAndOptions(localStorageUrl, options)
        } catch (e: Exception) {
            throw CapturException("Failed to load TFLite model: ${e.message}")
        }
    }

    // ============================
    // Prediction
    // ============================

    fun makePredictions(
        input: ImageProxy,
        completionHandler: (List<CapturPrediction>?) -> Unit
    ) {

        // With no model loaded this throws rather than invoking the callback.
        val classifier = imageClassifier ?: throw CapturException("Model not initialized")

        // Resize to the model's 224x224 input
        val imageProcessor = ImageProcessor.Builder()
            .add(ResizeOp(224, 224, ResizeOp.ResizeMethod.BILINEAR))
            .build()

        // The bitmap is rotated by the frame's rotationDegrees before resizing.
        val tensorImage = TensorImage.fromBitmap(input.toBitmap().rotate(input.imageInfo.rotationDegrees))

        val imageProcessingOptions = ImageProcessingOptions.builder().build()

        val processed = imageProcessor.process(tensorImage)


        val results = classifier.classify(processed, imageProcessingOptions)

        // Categories from every classification head are flattened into one list in the order
        // returned. The callback gets null only when results is null.
        val predictions = results?.flatMap { result ->
            result.categories.map {
                CapturPrediction(
                    it.label,
                    it.score
                )
            }
        }

        // The callback runs synchronously on the calling thread.
        completionHandler(predictions)
    }
}
