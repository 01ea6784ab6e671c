// Stand-in for TensorFlow Lite support (org.tensorflow.lite.support.image.TensorImage): an image held as an ARGB
// bitmap, the input the classifier stand-in scores.
package org.tensorflow.lite.support.image;

import android.graphics.Bitmap;

public class TensorImage {
    private final Bitmap bitmap;

    private TensorImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static TensorImage fromBitmap(Bitmap bitmap) {
        return new TensorImage(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
