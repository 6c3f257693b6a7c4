package nz.co.rallavo.library.filtering;

final class KalmanFilterState{
	double estimate = 0;
	double measurement; //latest measurement
	double predictedError = 1; //p_k last time
	double gain; //k_g current time
	double errorCovariance = 1 ; // p_k
	MovingAverage movingAverage;
	double currentFiltered;
	double rawRssi;
	double currentMovingAverage;
	
	KalmanFilterState(){
		// Each state owns its MovingAverage, initialised with the default window of 20.
		this.movingAverage = new MovingAverage();
		movingAverage.initialize();
		
	}
}
