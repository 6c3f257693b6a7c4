package nz.co.dradevex.sdk.device.info;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import nz.co.dradevex.sdk.util.TextFormatter;

/**
 * The device details that go into the User-Agent and X-Device-Id headers, read when asked.
 */
public class DeviceInfo {

    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getPlatform() {
        return "Android";
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * The name of the Wi-Fi network in use, or null when the device is not on Wi-Fi or the name
     * is not known.
     */
    public String getWifiInfo() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_WIFI
                || TextFormatter.isNullOrEmpty(info.getExtraInfo())) {
            return null;
        }
        return info.getExtraInfo();
    }

    /**
     * The name of the mobile network operator, or null when there is none.
     */
    public String getCarrier() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null || TextFormatter.isNullOrEmpty(manager.getNetworkOperatorName())) {
            return null;
        }
        return manager.getNetworkOperatorName();
    }

    /**
     * "on" or "off", or "none" on a device without Bluetooth.
     */
    public String getBluetoothState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return "none";
        }
        return adapter.isEnabled() ? "on" : "off";
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private DisplayMetrics getDisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }
}
