/*
 * Registers a lifecycle handler at startup so every activity event reaches it.
 */
package nz.co.rallavo.core.application;

import android.app.Application;

public class TriceApplication extends Application {
	@Override
	public void onCreate() {
		registerActivityLifecycleCallbacks(new TriceLifeCycleHandler());
	}
}
