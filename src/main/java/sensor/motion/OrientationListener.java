package sensor.motion;

/**
 * In OrientationSensorListener, the matrix is one array that is overwritten on every event.
 */
public interface OrientationListener {
    /**
     * Called when the orientation is changed.
     * @param orientationMatrix The new orientation matrix.
     * @param pitch The angle at index 2 of {@code SensorManager.getOrientation}, in radians.
     */
    void onOrientationChange(float[] orientationMatrix, float pitch);
}
