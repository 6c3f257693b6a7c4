/*
 * Builds the Context-backed ResourceProvider; each call creates a new instance around the given
 * Context.
 */
package nz.co.dradevex.sdk.core.resources.factory;

import android.content.Context;

import nz.co.dradevex.sdk.core.resources.impl.AndroidResourceProvider;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;

/**
 * Factory module for resources.
 */
public class ResourceModule {

  public ResourceProvider createResourceProvider(Context context) {
    return new AndroidResourceProvider(context);
  }
}
