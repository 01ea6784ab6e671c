// Stand-in for CameraX (androidx.camera.core.ImageProxy): one camera frame as the frame source hands it on; the camera
// stand-in supplies the implementation that carries a bitmap.
package androidx.camera.core;

import android.graphics.Bitmap;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    ImageInfo getImageInfo();

    /** The frame as an ARGB_8888 bitmap, not yet rotated by getImageInfo().getRotationDegrees(). */
    Bitmap toBitmap();
}
