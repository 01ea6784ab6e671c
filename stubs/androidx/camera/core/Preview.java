// Stand-in for CameraX (androidx.camera.core.Preview): the preview use case; the stand-in camera shows nothing, so it
// takes the surface provider it is given and draws nothing into it.
package androidx.camera.core;

public final class Preview extends UseCase {
    /** Where the preview is shown; the stand-in camera draws nothing into it. */
    public interface SurfaceProvider {
    }

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
