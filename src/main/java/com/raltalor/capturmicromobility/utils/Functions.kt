package com.raltalor.capturmicromobility.utils

import android.graphics.Bitmap
import android.util.Base64
import com.raltalor.capturmicromobility.models.api.request.CapturSummaryAnalyticsRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.io.IOException

object Functions {
    /**
     * Creates a thumbnail version of an image based on the provided dimensions.
     *
     * @param bitmap The original bitmap to be resized.
     * @param width The desired width of the thumbnail.
     * @param height The desired height of the thumbnail.
     * @return The Base64-encoded string of the resized image.
     */
    fun createThumbnailImage(bitmap: Bitmap, width: Int, height: Int): String {
        // Scales to exactly width x height with filtering; aspect ratio is not kept, so 400x300
        // scaled to 100x100 is stretched.
        val resizedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
        val baos = ByteArrayOutputStream()
        // PNG is lossless; the quality argument of 100 is ignored for it.
        resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val byteArray = baos.toByteArray()
        // DEFAULT wraps the output with line breaks, and the text is about 4/3 the size of the PNG
        // bytes.
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    /**
     * Converts a [CapturSummaryAnalyticsRequest] object into a [Map] of key-value pairs.
     *
     * @param obj The object to convert.
     * @return A map representation of the object.
     */
    fun convertToMap(obj: CapturSummaryAnalyticsRequest): Map<String, Any> {
        val gson = Gson()
        val type = object : TypeToken<Map<String, Any>>() {}.type
        // Round trip through JSON: Gson reads numbers back as Double (3 becomes 3.0) and drops
        // null fields.
        return gson.fromJson(gson.toJson(obj), type)
    }

    /**
     * Converts a given [Bitmap] to a JPEG formatted [ByteArray].
     *
     * @param bitmap The bitmap to convert.
     * @return The JPEG byte array representation of the bitmap.
     */
    fun convertBitmapToJPEG(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val byteArray = stream.toByteArray()
        try {
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return byteArray
    }
}
