package nz.co.rallavo.core.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import nz.co.rallavo.utils.TriceLog;

public class TriceLifeCycleHandler implements
		Application.ActivityLifecycleCallbacks {

	/* CLASS constants */
	private static final String TAG = TriceLifeCycleHandler.class
			.getSimpleName();

	/* static variables */
	private static int mPaused = 0;

	private static int mStopped = 0;

	private static int mCreated = 0;

	private static int mResumed = 0;

	private static int mDestroyed = 0;

	private static int mStarted = 0;

	/**
	 * Cleared on any pause, and on the destroy of the activity it holds, so it is null between a
	 * pause and the next resume.
	 */
	private static Activity mActivity = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		TriceLifeCycleHandler.mActivity = activity;
		++mCreated;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onActivityDestroyed(Activity activity) {
		if (TriceLifeCycleHandler.mActivity == activity)
			TriceLifeCycleHandler.mActivity = null;
		++mDestroyed;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onActivityResumed(Activity activity) {
		TriceLifeCycleHandler.mActivity = activity;
		++mResumed;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onActivityPaused(Activity activity) {
		++mPaused;
		TriceLifeCycleHandler.mActivity = null;
		TriceLog.d(TAG, "Application is in foreground: "
				+ (mResumed > mPaused));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onActivityStarted(Activity activity) {
		++mStarted;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onActivityStopped(Activity activity) {
		++mStopped;
		TriceLog.d(TAG, "Application is visible: " + (mStarted > mStopped));
	}

	/**
	 * Checks if the application currently has a started activity
	 * 
	 * @return true if visible
	 */
	public static boolean isApplicationVisible() {
		return mStarted > mStopped;
	}

	/**
	 * Checks if the tracked activity is destroyed
	 * 
	 * @return true if the tracked activity is destroyed
	 */
	public static boolean isApplicationDestroyed() {
		// Also true before any activity exists, since 0 == 0 and mActivity is null. Example:
		// created 2, destroyed 2 and nothing tracked gives true.
		return mDestroyed > mCreated
				|| (mDestroyed == mCreated && mActivity == null);
	}

	/**
	 * If an activity is resumed and not yet paused, this method
	 * will return true
	 * 
	 * @return true if the application is in the foreground
	 */
	public static boolean isApplicationInForeground() {
		// Example: resumed 3 and paused 2 gives true.
		return mResumed > mPaused;
	}

	/**
	 * Returns the most recently created or resumed activity
	 * 
	 * @return the current activity, or null if none is active
	 */
	public static Activity getCurrentActivity() {
		return mActivity;
	}
}
