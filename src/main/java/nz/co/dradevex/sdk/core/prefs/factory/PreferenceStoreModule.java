/*
 * Builds the SharedPreferences-backed PreferenceStore; each call creates a new instance around the
 * given Context.
 */
package nz.co.dradevex.sdk.core.prefs.factory;

import android.content.Context;

import nz.co.dradevex.sdk.core.prefs.impl.SharedPreferenceStore;
import nz.co.dradevex.sdk.core.prefs.api.PreferenceStore;

/**
 * Factory module for the preference store.
 */
public class PreferenceStoreModule {

  public PreferenceStore createPreferenceStore(Context context) {
    return new SharedPreferenceStore(context);
  }
}
