package sensor.motion;

/**
 * Reset is called on disable and on position reset. From CameraMotionRenderer, each motion array
 * is newly allocated, so a receiver may keep it.
 */
public interface CameraMotionListener {
    /**
     * Called when the camera motion is reset.
     */
    void onCameraMotionReset();

    /**
     * Called every time a new camera motion is extracted.
     *
     * @param timeUs       The time of the camera motion, relative to the stream offset.
     * @param cameraMotion The camera motion data. It is always an array of floats of length 3.
     */
    void onCameraMotion(long timeUs, float[] cameraMotion);
}
