package com.raltalor.capturmicromobility.ext

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * Returns the bitmap rotated clockwise by degrees; 0 returns the bitmap itself.
 */
fun Bitmap.rotate(degrees: Int): Bitmap {
    if (degrees % 360 == 0) return this
    val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
