package nz.co.rallavo.library.filtering;

import java.util.HashMap;

//Implementation of a moving average filter on top of a Kalman Filter

public class KalmanFilter {
	/* Filtering variables */
	public static final int ORIENTATION_UNKNOWN = 0;
	public static final int ORIENTATION_FACINGBEACON = 1;
	public static final int ORIENTATION_AWAYFROMBEACON = 2;
    public static final double ORIENTATION_VARIATION = 0.05;

    public static final double DEFAULT_MOVEMENT_COEFFICIENT = 0.10;
    public static final double DEFAULT_IDLE_COEFFICIENT = 0.06;

    public static final double BEARING_TOLERANCE = 2;
 	
	/**
	 * B stays 0 until onMoving or stoppedMoving copies a coefficient into it.
	 */
	double Q = 0.000001, R = 0.1, B = 0.0;
	double rotationalSpeed;
	double bearing;
	double stoppedBearing;
	
	boolean updateBearingPrediction = false;
	boolean isMoving = true;
	boolean onMovingCall = true;
	boolean onTimerCall = false;
	boolean cheating = false;
	boolean useMA = true;
	int orientation = ORIENTATION_UNKNOWN; //phone orientation (initially unknown)
	
	HashMap<String,KalmanFilterState> mFilterStates; //filter state per serial number
	HashMap<String,double[]> MARingBufferMap;

    double mMovementCoefficient = DEFAULT_MOVEMENT_COEFFICIENT;
	private double mIdleCoefficient = DEFAULT_IDLE_COEFFICIENT;
	long timeStartMoving;

	// one Kalman update step with the given measurement
	public double filter(KalmanFilterState state, double a){
		//predict the next value
		state.measurement = a;
		// Example with errorCovariance = 1, Q = 0.000001, R = 0.1: predictedError is about 1 and gain
		// about 0.909. A first rssi of -70 with B = 0 gives an estimate of about -63.6, and
		// errorCovariance becomes about 0.091.
		state.predictedError = state.errorCovariance + Q; 
		state.gain = state.predictedError/(state.predictedError + R);
		state.estimate = state.estimate + ((state.gain + B) * (state.measurement - state.estimate));
		state.errorCovariance = state.predictedError * (1 - state.gain);
		return state.estimate;
	}
	
	// Create the hashmap
	public void initialize(){
		mFilterStates = new HashMap<String,KalmanFilterState>();
        MARingBufferMap = new HashMap<String,double[]>();
	}

	public double applyFilter(String sn, int rssi) {
		
		KalmanFilterState state;
		// initialize must run first. A state is created per serial number the first time it is
		// seen.
		if(mFilterStates.containsKey(sn)){
			state = mFilterStates.get(sn);
		}
		else{
			state = new KalmanFilterState();
			mFilterStates.put(sn, state);
		}

		// Filter and output:
		double filt = filter(state, rssi); //Kalman
		double ma = state.movingAverage.applyFilter(sn, rssi); //Moving Average

		double div = 0;
		
		// If we are moving, were going to be trying to predict orientation over the next ~4 seconds
		// based on the gradient of the graph. Alternatively we calculate it event driven when we first
		// get a large change in bearing.
		double now = System.currentTimeMillis();
		// timeStartMoving is only set on a change from stopped to moving, so the initial moving
		// state never opens this 4 second window.
		if (this.isMoving && (now - timeStartMoving) < 4 * 1000) {
			updateBearingPrediction = true;
		}

		if (updateBearingPrediction) {
			// One call consumes the flag, whether it was set here or by setBearing.
			updateBearingPrediction = false;
			
			if (cheating) {
				if (useMA) {
					div = state.rawRssi - ma; //raw compared to moving average
				}
				else {
					div = state.rawRssi - filt; //raw compared to filtered
				}	
			}
			else {
				if (useMA) {
					div = state.currentMovingAverage - ma; //currMA compared to MA
				}
				else{
					div = state.currentFiltered - filt; //currFilt compared to filtered
				}
			}

            if(Math.abs(div) >= ORIENTATION_VARIATION) {
                // Only |div| >= 0.05 reaches here, so this branch means div <= -0.05. Example: a
                // currentMovingAverage of -65 and ma = -70 give div 5, away from the beacon.
                if (div < ORIENTATION_VARIATION) {
                    orientation = ORIENTATION_FACINGBEACON;
                } else {
                    orientation = ORIENTATION_AWAYFROMBEACON;
                }
            }
		}
		
		if (!this.isMoving) {
			state.currentFiltered = filt;
			state.rawRssi = rssi;
			state.currentMovingAverage = ma;

			if (cheating) {
				return state.rawRssi; //Raw RSSI
			}
		}

		state.currentFiltered = filt; //Used to compare with MA05
		state.rawRssi = rssi; //Used to compare with Kalman Filter
		state.currentMovingAverage = ma; //MA05
		
		return filt;
	
	}

	public void fromEnd(int margin) {
	}

	public void setWindow(int windowSize) {
	}

	public void onMoving() {
		if(!isMoving){
			timeStartMoving = System.currentTimeMillis();
		}
		isMoving = true;
		// The coefficient setters take effect only at the next onMoving or stoppedMoving, when B
		// is copied.
		B = mMovementCoefficient;
		onMovingCall = true;
		onTimerCall = false;	
	}

    public void setMovementCoefficient(double movementCoefficient){
        mMovementCoefficient = movementCoefficient;
    }

    public void setIdleCoefficient(double idleCoefficient){
        mIdleCoefficient = idleCoefficient;
    }
		
	public void stoppedMoving() {
		onMovingCall = false;
		B = mIdleCoefficient;
		isMoving = false;
		stoppedBearing = bearing;	
	}
	
	public void setBearing(double bearing) {
		// The difference wraps at 360: going from 359 to 1 counts as 2.
		rotationalSpeed = 180 - Math.abs(180 - Math.abs(this.bearing - bearing) % 360);
		this.bearing = bearing;
		if (rotationalSpeed > BEARING_TOLERANCE ) {
			updateBearingPrediction = true;
		}
		
		if ( !isMoving ){
			// While stopped, small turns that add up to more than 2 away from the stopping bearing
			// also trigger an update.
			if(180 - Math.abs(180 - Math.abs(stoppedBearing - bearing) % 360) > BEARING_TOLERANCE ){
				updateBearingPrediction = true;	
			}
		}	
	}
}
