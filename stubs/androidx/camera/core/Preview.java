// Stand-in for CameraX (androidx.camera.core.Preview): the preview use case; it keeps the surface provider it is given.
package androidx.camera.core;

public final class Preview extends UseCase {
    /** Where the preview is shown; the stand-in camera draws nothing into it. */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
