// Stand-in for TensorFlow Lite support (org.tensorflow.lite.support.image.ImageProcessor): applies the added resize
// operations to an image, in order.
package org.tensorflow.lite.support.image;

import java.util.ArrayList;
import java.util.List;
import org.tensorflow.lite.support.image.ops.ResizeOp;

public class ImageProcessor {
    private final List<ResizeOp> operators;

    private ImageProcessor(List<ResizeOp> operators) {
        this.operators = operators;
    }

    public TensorImage process(TensorImage image) {
        TensorImage result = image;
        for (ResizeOp op : operators) {
            result = op.apply(result);
        }
        return result;
    }

    public static class Builder {
        private final List<ResizeOp> operators = new ArrayList<>();

        /**
         * Only ResizeOp can be added in this stub, unlike TensorFlow Lite, whose builder also
         * takes other image and tensor operators.
         */
        public Builder add(ResizeOp op) {
            operators.add(op);
            return this;
        }

        public ImageProcessor build() {
            return new ImageProcessor(new ArrayList<>(operators));
        }
    }
}
