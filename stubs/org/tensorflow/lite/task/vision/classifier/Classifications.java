// Stand-in for TensorFlow Lite task vision (org.tensorflow.lite.task.vision.classifier.Classifications): the scored
// categories of one classification, best first.
package org.tensorflow.lite.task.vision.classifier;

import java.util.List;
import org.tensorflow.lite.support.label.Category;

public class Classifications {
    private final List<Category> categories;

    public Classifications(List<Category> categories) {
        this.categories = categories;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
