/*
 * Averages the latest rssi samples kept per serial number, each in its own fixed-capacity buffer.
 * initialize must run before applyFilter because it creates the buffer map. Until a buffer is
 * full, the raw sample is returned unchanged.
 */
package nz.co.rallavo.library.filtering;

import java.util.HashMap;

import nz.co.rallavo.library.data.CircularFifo;

public class MovingAverage {
	
	double[][] X; // powers of the sample index
	Double[] Y; // latest window of y values
	int degree;
	public int THRESHHOLD = 20;
    int endOffset = 1;

	HashMap<String,CircularFifo> mYRingBufferMap;
	
	public MovingAverage(){}

	private long intPower(long base, int exp) {
		long p = 1, i;
		if (exp == 0)
			return p;
		else {
			for (i = 0; i < exp; i++) {
				p *= base;
			}
			return p;
		}
	}
	/*
	 * Initialise the X matrix.
	 * hashmap to store y values for each sn
	 */
	public void initialize() {
		int i, j;
		Y  = new Double[THRESHHOLD]; 
		degree = 3;
		mYRingBufferMap = new HashMap<String,CircularFifo>();
		X = new double[Y.length][degree];

		/* Initialize matrix X correctly */
		for (i = 0; i < Y.length; i++) {
			for (j = 0; j < degree; j++) {
				// Each entry is (i+1)^(j+1); for example, row i = 1 holds 2, 4 and 8.
				long d = intPower((i + 1), (j + 1));
				X[i][j] = d; 
			}
		}
	}

	public double applyFilter(String sn, int rssi) {
		
		double yNew;
		
		CircularFifo yRingBuffer;
		if(mYRingBufferMap.containsKey(sn)){
			yRingBuffer = mYRingBufferMap.get(sn);
		}
		else{
			yRingBuffer = new CircularFifo(THRESHHOLD);
			mYRingBufferMap.put(sn, yRingBuffer);
		}
		
		yRingBuffer.add((double)rssi);
		
		// With a window of 20, the first 19 samples return themselves. From the 20th sample on,
		// the mean of the last 20 is returned.
		if(yRingBuffer.size() < THRESHHOLD){
			yNew = rssi;
		}
		else {
				
			Y = (Double[]) yRingBuffer.get(Double.class);
	
			/* Calc averages */
			double yAvg = 0;
			// take average of y values
			for (double d : Y) {
				yAvg += d;
			}

			yNew = yAvg / Y.length;
		}
		
		return yNew;
		
	}

	/**
	 * Buffers created earlier keep their old capacity. If the window grows, such a buffer never
	 * reaches the new size, so it keeps returning raw samples.
	 */
	public void setWindow(int windowSize) {
		THRESHHOLD = windowSize;
	}

	public void fromEnd(int margin) {
        this.endOffset = margin;
    }

	public void onMoving() {
	}
		
	public void stoppedMoving() {
	}
	
	public void setBearing(double bearing) {
	}
}
