// Stand-in for TensorFlow Lite task vision (org.tensorflow.lite.task.core.vision.ImageProcessingOptions): the
// per-call options of the classifier; the callers set none, so it carries none.
package org.tensorflow.lite.task.core.vision;

public class ImageProcessingOptions {
    private ImageProcessingOptions() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public ImageProcessingOptions build() {
            return new ImageProcessingOptions();
        }
    }
}
