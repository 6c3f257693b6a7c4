package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;

/**
 * Base for module renderers. The subclasses shown here leave the hook empty.
 */
public abstract class BaseModuleRenderer {

    /**
     * Hook run by a module before it starts another screen from its views.
     */
    protected abstract void onAttachContext(Context context);
}
