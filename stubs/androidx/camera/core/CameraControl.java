// Stand-in for CameraX (androidx.camera.core.CameraControl): switches the bound camera's torch.
package androidx.camera.core;

public interface CameraControl {
    void enableTorch(boolean torch);
}
