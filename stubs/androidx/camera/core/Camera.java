// Stand-in for CameraX (androidx.camera.core.Camera): the camera a ProcessCameraProvider bound; its control and info.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
