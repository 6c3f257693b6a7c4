/*
 * Keeps the SDK's preferences in one private SharedPreferences file, named in the constructor.
 * Each write method opens its own editor and calls commit() once, so a whole Bundle or key list
 * lands in a single synchronous write.
 */
package nz.co.dradevex.sdk.core.prefs.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.List;

import nz.co.dradevex.sdk.core.prefs.api.PreferenceStore;

public class SharedPreferenceStore implements PreferenceStore {
    private final SharedPreferences preferences;

    public SharedPreferenceStore(Context context) {
        preferences = context.getSharedPreferences("dradevex_sdk_preferences", Context.MODE_PRIVATE);
    }

    @Override
    public void putString(String key, String value) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        // commit() writes before returning, so the caller blocks on storage; its boolean result is
        // dropped.
        edit.commit();
    }

    @Override
    public String getString(String key) {
        // Returns null when the key is absent.
        return preferences.getString(key, null);
    }

    @Override
    public String getStringOrDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public void putBundle(Bundle bundle) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Values of any type not matched below, such as nested bundles or arrays, are skipped
            // without error.
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                // Integers are stored as int, so reading one back through getLong makes
                // SharedPreferences throw ClassCastException.
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Double) {
                // A Double is kept as its raw bit pattern in a long slot and must be read back
                // with getLong and Double.longBitsToDouble; for example, 1.0 is stored as
                // 4607182418800017408.
                editor.putLong(key, Double.doubleToRawLongBits((Double) value));
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            }
        }
        editor.commit();
    }

    @Override
    public void removeKeys(List<String> keys) {
        SharedPreferences.Editor editor = preferences.edit();
        // Removing a key that is not present has no effect.
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
