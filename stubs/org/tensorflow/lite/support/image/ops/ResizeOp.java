// Stand-in for TensorFlow Lite support (org.tensorflow.lite.support.image.ops.ResizeOp): resizes an image to a fixed
// size by bilinear interpolation of its ARGB pixels.
package org.tensorflow.lite.support.image.ops;

import android.graphics.Bitmap;
import org.tensorflow.lite.support.image.TensorImage;

public class ResizeOp {
    public enum ResizeMethod {
        BILINEAR
    }

    private final int targetHeight;
    private final int targetWidth;

    /**
     * resizeMethod is ignored here, and BILINEAR is the only ResizeMethod, whereas TensorFlow Lite
     * also offers NEAREST_NEIGHBOR and resizes by the method passed.
     */
    public ResizeOp(int targetHeight, int targetWidth, ResizeMethod resizeMethod) {
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
    }

    public TensorImage apply(TensorImage image) {
        Bitmap source = image.getBitmap();
        int w = source.getWidth();
        int h = source.getHeight();
        int[] in = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        int[] out = new int[targetWidth * targetHeight];
        for (int y = 0; y < targetHeight; y++) {
            // Pixel centres are aligned, as in a half-pixel bilinear resize.
            float sy = Math.max(0f, Math.min(h - 1f, (y + 0.5f) * h / targetHeight - 0.5f));
            int y0 = (int) sy;
            int y1 = Math.min(y0 + 1, h - 1);
            float fy = sy - y0;
            for (int x = 0; x < targetWidth; x++) {
                float sx = Math.max(0f, Math.min(w - 1f, (x + 0.5f) * w / targetWidth - 0.5f));
                int x0 = (int) sx;
                int x1 = Math.min(x0 + 1, w - 1);
                float fx = sx - x0;
                int pixel = 0;
                for (int shift = 0; shift < 32; shift += 8) {
                    float top = channel(in[y0 * w + x0], shift) * (1 - fx) + channel(in[y0 * w + x1], shift) * fx;
                    float bottom = channel(in[y1 * w + x0], shift) * (1 - fx) + channel(in[y1 * w + x1], shift) * fx;
                    pixel |= Math.round(top * (1 - fy) + bottom * fy) << shift;
                }
                out[y * targetWidth + x] = pixel;
            }
        }
        return TensorImage.fromBitmap(Bitmap.createBitmap(out, targetWidth, targetHeight, Bitmap.Config.ARGB_8888));
    }

    private static int channel(int pixel, int shift) {
        return (pixel >>> shift) & 0xFF;
    }
}
