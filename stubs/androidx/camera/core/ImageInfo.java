// Stand-in for CameraX (androidx.camera.core.ImageInfo): the metadata of a camera frame; here only its rotation.
package androidx.camera.core;

public interface ImageInfo {
    /** Degrees clockwise the frame must be rotated to be upright: 0, 90, 180 or 270. */
    int getRotationDegrees();
}
