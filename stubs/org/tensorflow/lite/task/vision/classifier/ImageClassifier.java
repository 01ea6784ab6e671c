// Stand-in for TensorFlow Lite task vision (org.tensorflow.lite.task.vision.classifier.ImageClassifier): there is no
// TFLite runtime here, so a "model file" is text: one "<label> #RRGGBB" line per label (blank lines and lines
// starting with '#' are skipped), the colour being that label's signature. classify scores an image against the
// labels by how close its mean colour is to each signature (softmax of -distance/32 in RGB space).
package org.tensorflow.lite.task.vision.classifier;

import android.graphics.Bitmap;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.label.Category;
import org.tensorflow.lite.task.core.vision.ImageProcessingOptions;

public class ImageClassifier {
    private static final double TEMPERATURE = 32.0;

    private final List<String> labels;
    private final List<int[]> signatures;

    private ImageClassifier(List<String> labels, List<int[]> signatures) {
        this.labels = labels;
        this.signatures = signatures;
    }

    public static ImageClassifier createFromFileAndOptions(File modelFile, ImageClassifierOptions options) throws IOException {
        List<String> labels = new ArrayList<>();
        List<int[]> signatures = new ArrayList<>();
        for (String raw : Files.readAllLines(modelFile.toPath(), StandardCharsets.UTF_8)) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\s+");
            if (parts.length != 2 || !parts[1].matches("#[0-9A-Fa-f]{6}")) {
                throw new IllegalArgumentException("Not a model line: " + line);
            }
            int rgb = Integer.parseInt(parts[1].substring(1), 16);
            labels.add(parts[0]);
            signatures.add(new int[] {(rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF});
        }
        if (labels.isEmpty()) {
            throw new IllegalArgumentException("The model file has no labels: " + modelFile.getName());
        }
        return new ImageClassifier(labels, signatures);
    }

    public List<Classifications> classify(TensorImage image, ImageProcessingOptions options) {
        Bitmap bitmap = image.getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        double r = 0;
        double g = 0;
        double b = 0;
        for (int p : pixels) {
            r += (p >> 16) & 0xFF;
            g += (p >> 8) & 0xFF;
            b += p & 0xFF;
        }
        int n = Math.max(1, pixels.length);
        double[] weights = new double[labels.size()];
        double total = 0;
        for (int i = 0; i < weights.length; i++) {
            int[] s = signatures.get(i);
            double distance = Math.sqrt(Math.pow(r / n - s[0], 2) + Math.pow(g / n - s[1], 2) + Math.pow(b / n - s[2], 2));
            weights[i] = Math.exp(-distance / TEMPERATURE);
            total += weights[i];
        }
        List<Category> categories = new ArrayList<>();
        for (int i = 0; i < weights.length; i++) {
            categories.add(new Category(labels.get(i), (float) (weights[i] / total)));
        }
        categories.sort((a, c) -> Float.compare(c.getScore(), a.getScore()));
        return Collections.singletonList(new Classifications(categories));
    }

    /** The text model holds no native interpreter or model memory, so there is nothing to free. */
    public void close() {
    }

    public static class ImageClassifierOptions {
        private ImageClassifierOptions() {
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            public ImageClassifierOptions build() {
                return new ImageClassifierOptions();
            }
        }
    }
}
