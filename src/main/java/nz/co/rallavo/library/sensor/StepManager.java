package nz.co.rallavo.library.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import nz.co.rallavo.utils.TriceLog;

/**
 * Detects the user's steps with the step detector sensor, or from the accelerometer when the device
 * has none, and tells when no step came for STOP_DELAY ms.
 */
public class StepManager implements SensorEventListener {

    private static final String TAG = StepManager.class.getSimpleName();

    /**
     * Time without a step after which the user counts as standing still.
     */
    private static final long STOP_DELAY = 3000;

    /**
     * Shortest time between two steps read from the accelerometer.
     */
    private static final long MIN_STEP_INTERVAL = 250;

    private final SensorManager mSensorManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private StepDetectorListener mListener;
    private Sensitivity mSensitivity = Sensitivity.MEDIUM;
    private boolean mAboveThreshold = false;
    private long mLastStep = 0;

    private final Runnable mStopMoving = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onStopMoving();
            }
        }
    };

    public StepManager(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start(StepDetectorListener listener) {
        mListener = listener;
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        if (sensor == null) {
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor == null) {
            TriceLog.d(TAG, "No step detector or accelerometer on this device.");
            return;
        }
        mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        mSensorManager.unregisterListener(this);
        mHandler.removeCallbacks(mStopMoving);
        mListener = null;
    }

    public void setSensitivity(Sensitivity sensitivity) {
        mSensitivity = sensitivity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
            onStep(event.timestamp / 1000000L);
            return;
        }
        // A step is a rise of the acceleration's magnitude above gravity by the threshold.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        boolean above = acceleration > mSensitivity.mThreshold;
        if (above && !mAboveThreshold) {
            onStep(event.timestamp / 1000000L);
        }
        mAboveThreshold = above;
    }

    private void onStep(long time) {
        if (mLastStep != 0 && time - mLastStep < MIN_STEP_INTERVAL) {
            return;
        }
        mLastStep = time;
        if (mListener != null) {
            mListener.onStep();
        }
        mHandler.removeCallbacks(mStopMoving);
        mHandler.postDelayed(mStopMoving, STOP_DELAY);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * How strong a rise of the acceleration, in m/s², counts as a step.
     */
    public enum Sensitivity {
        LOW(3.0f), MEDIUM(2.0f), HIGH(1.2f);

        final float mThreshold;

        Sensitivity(float threshold) {
            mThreshold = threshold;
        }
    }

    public interface StepDetectorListener {
        void onStep();

        void onStopMoving();
    }
}
