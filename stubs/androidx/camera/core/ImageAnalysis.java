// Stand-in for CameraX (androidx.camera.core.ImageAnalysis): hands each frame the stand-in camera films to the
// analyzer, on the analyzer's executor. The camera waits for a frame to be closed before it films the next one.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis() {
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Stand-in only, called by the stand-in camera: a frame with no analyzer to take it is closed at once. */
    public synchronized void deliverFrame(ImageProxy image) {
        final Analyzer target = analyzer;
        if (target == null) {
            image.close();
            return;
        }
        executor.execute(() -> target.analyze(image));
    }

    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
