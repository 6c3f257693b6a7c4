package nz.co.dradevex.sdk.location.provider.api;

import android.location.Location;
import android.support.v7.app.AppCompatActivity;

/**
 * An interface describing provider of location functionality.
 */
public interface LocationProvider {
 /**
  * Gets last location.
  *
  * @return
  *     Location representing last incoming location.
  */
    public Location getLastLocation();

    public String getLocationString();
    /**
     * start must run before connect or disconnect. The tag labels every LocationEvent the provider
     * dispatches.
     */
    public void start(String tag, AppCompatActivity view);
    public void connect();
    public void disconnect();
    public boolean isGpsEnabled();
}
