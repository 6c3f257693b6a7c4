/*
 * Fragment screen shown with the Grow transition under a fixed tag, so every instance shares that
 * tag; createFragment returns a new TriceWelcomeFragment.
 */
package nz.co.dradevex.thebroad.rallaVo.event;

import android.support.v4.app.Fragment;

import nz.co.dradevex.sdk.view.fragment.FragmentScreen;
import nz.co.dradevex.sdk.view.fragment.Transition;
import nz.co.dradevex.thebroad.trice.TriceWelcomeFragment;

public final class WelcomeEvent extends FragmentScreen {

    public WelcomeEvent() {
        super("trice_event_welcome", Transition.Grow, true);
    }

    @Override
    public Fragment createFragment() {
        return TriceWelcomeFragment.newInstance();
    }
}
