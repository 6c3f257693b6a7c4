package nz.co.rallavo.zone;

import java.util.ArrayList;
import java.util.List;

import nz.co.rallavo.zone.callback.TricePingCallback;

/**
 * Base class for internal actions that keep a list of Ping callbacks.
 */
abstract class TriceInternalAction extends TriceAction {

	/** List of Ping callback objects registered with this action. */
	protected List<TricePingCallback> mTricePingCallback = new ArrayList<TricePingCallback>();
	
	/**
	 * Adds a Ping callback to the list of callbacks that need to be notified.
	 * @param callback The callback to be added.
	 */
	protected void registerTricePingCallback(TricePingCallback callback) {
		//Only add the callback if it does not exist
		if (!mTricePingCallback.contains(callback)) {
			// contains() uses equals(), so a callback equal to one already registered is ignored
			// and is notified only once.
			mTricePingCallback.add(callback);
		}
	}

	/**
	 * Removes a trice Ping callback from the list of callbacks to notify.
	 * @param callback The callback to be removed.
	 */
	protected void unregisterTricePingCallback(TricePingCallback callback) {
		//Only remove the callback if it does exist
		if (mTricePingCallback.contains(callback)) {
			// Unregistering a callback that was never added does nothing.
			mTricePingCallback.remove(callback);
		}
	}
}
