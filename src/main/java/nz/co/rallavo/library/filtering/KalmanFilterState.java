package nz.co.rallavo.library.filtering;

final class KalmanFilterState{
	double b = 0; //estimate
	double a; //latest measurement
	double c = 1; //p_k last time
	double e; //k_g current time
	double d = 1 ; // p_k
	MovingAverage h;
	double f; //currFilt
	double g; //raw rssi
	double i; //currMA
	
	KalmanFilterState(){
		// Each state owns its MovingAverage, initialised with the default window of 20.
		this.h = new MovingAverage();
		h.initialize();
		
	}
}
