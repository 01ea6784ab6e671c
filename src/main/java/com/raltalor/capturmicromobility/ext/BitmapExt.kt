package com.raltalor.capturmicromobility.ext

import android.graphics.Bitmap

/**
 * Returns the bitmap rotated clockwise by degrees, a multiple of 90 as camera frames report it; 0 returns the
 * bitmap itself. The pixels are moved directly, so the result is exact.
 */
fun Bitmap.rotate(degrees: Int): Bitmap {
    val turns = Math.floorMod(degrees / 90, 4)
    if (turns == 0) return this
    val source = IntArray(width * height)
    getPixels(source, 0, width, 0, 0, width, height)
    val newWidth = if (turns == 2) width else height
    val newHeight = if (turns == 2) height else width
    val rotated = IntArray(source.size)
    for (y in 0 until height) {
        for (x in 0 until width) {
            val (nx, ny) = when (turns) {
                1 -> (height - 1 - y) to x
                2 -> (width - 1 - x) to (height - 1 - y)
                else -> y to (width - 1 - x)
            }
            rotated[ny * newWidth + nx] = source[y * width + x]
        }
    }
    return Bitmap.createBitmap(rotated, newWidth, newHeight, Bitmap.Config.ARGB_8888)
}
