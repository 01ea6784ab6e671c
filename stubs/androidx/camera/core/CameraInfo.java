// Stand-in for CameraX (androidx.camera.core.CameraInfo): the bound camera's torch state, TorchState.ON or OFF.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    LiveData<Integer> getTorchState();
}
