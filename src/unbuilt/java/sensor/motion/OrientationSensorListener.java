/*
 * Turns rotation-vector sensor events into a 4x4 rotation matrix adjusted for the current display
 * rotation. It passes that matrix, with the pitch angle, to the listeners. On the first event,
 * initBaseMatrix fills baseMatrix from that event's matrix. Each result is then multiplied with
 * that stored base. The arrays are reused on every event, so listeners get the same array object
 * each time and must copy it to keep a value.
 */
package sensor.motion;

import app.ui.callbacks.MatrixUtils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;

public final class OrientationSensorListener implements SensorEventListener {
    public final Display display;
    public final OrientationListener[] listeners;
    public final float[] rotationMatrix = new float[16];
    public final float[] remappedMatrix = new float[16];
    public final float[] baseMatrix = new float[16];
    public final float[] orientation = new float[3];
    public boolean initialized;

    public OrientationSensorListener(Display display, OrientationListener... orientationListeners) {
        this.display = display;
        this.listeners = orientationListeners;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Not used
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] sensorValues = event.values;
        float[] rotationMatrix = this.rotationMatrix;
        SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorValues);
        // Rotations 0 to 3 pick a SensorManager axis pair for remapping. Rotation 0 skips
        // remapping, and any other value throws.
        int displayRotation = display.getRotation();

        float[] remappedMatrix = this.remappedMatrix;
        int xAxis;
        int yAxis;
        if (displayRotation != 0) {
            if (displayRotation == 1) {
                xAxis = 2;
                yAxis = 129;
            } else if (displayRotation == 2) {
                xAxis = 129;
                yAxis = 130;
            } else {
                if (displayRotation != 3) {
                    throw new IllegalStateException();
                }
                xAxis = 130;
                yAxis = 1;
            }


            // remapCoordinateSystem needs distinct input and output arrays, so the matrix is
            // copied out first and the remapped result written back.
            System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, remappedMatrix.length);
            SensorManager.remapCoordinateSystem(remappedMatrix, xAxis, yAxis, rotationMatrix);
        }

        // Remaps into remappedMatrix with AXIS_X and AXIS_MINUS_Z; the pitch below is read from
        // this remapped matrix, not from rotationMatrix.
        SensorManager.remapCoordinateSystem(rotationMatrix, 1, 131, remappedMatrix);

        SensorManager.getOrientation(remappedMatrix, orientation);

        float pitch = orientation[2];

        // Rotate by 90 degrees around the X axis.
        Matrix.rotateM(rotationMatrix, 0, 90, 1, 0, 0);
        // Keep the first matrix as the base for all later ones
        float[] baseMatrix = this.baseMatrix;
        if (!initialized) {
            MatrixUtils.initBaseMatrix(baseMatrix, rotationMatrix);
            initialized = true;
        }

        // Android's multiplyMM requires the result array not to overlap its inputs, hence the copy
        // before multiplying into rotationMatrix.
        System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, remappedMatrix.length);
        Matrix.multiplyMM(rotationMatrix, 0, remappedMatrix, 0, baseMatrix, 0);
        // Exactly the first two listeners are notified; fewer than two throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 2; i++) {
            listeners[i].onOrientationChange(rotationMatrix, pitch);
        }
    }
}
