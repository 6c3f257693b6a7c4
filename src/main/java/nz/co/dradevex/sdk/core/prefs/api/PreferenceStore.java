/*
 * Declares key-value storage for strings and longs, plus a bulk write from a Bundle and bulk
 * removal of keys.
 */
package nz.co.dradevex.sdk.core.prefs.api;

import android.os.Bundle;

import java.util.List;

public interface PreferenceStore {

    public void putString(String key, String value);

    public String getString(String key);

    public String getStringOrDefault(String key, String defaultValue);

    public long getLong(String key, long defaultValue);

    void putBundle(Bundle queryBundle);

    void removeKeys(List<String> list);
}
