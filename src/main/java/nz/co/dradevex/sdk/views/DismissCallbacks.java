package nz.co.dradevex.sdk.views;

import android.view.View;

/**
 * Told by {@link SwipeDismissTouchListener} whether a swipe may dismiss, and when it has.
 */
public interface DismissCallbacks {

    /**
     * @return whether the view may be swiped away at all; asked when a touch starts
     */
    boolean canDismiss(Object token);

    /**
     * Called once the view has been swiped off and has faded out.
     */
    void onDismiss(View view, Object token);
}
