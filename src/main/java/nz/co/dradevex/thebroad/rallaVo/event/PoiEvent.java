/*
 * Fragment screen for one point of interest, opened without a transition; the poi uid doubles as
 * the screen tag.
 */
package nz.co.dradevex.thebroad.rallaVo.event;

import android.support.v4.app.Fragment;

import nz.co.dradevex.sdk.view.fragment.FragmentScreen;
import nz.co.dradevex.sdk.view.fragment.Transition;
import nz.co.dradevex.thebroad.trice.TriceBasicFragment;

public final class PoiEvent extends FragmentScreen {

    private String poiUid;
    private String name;
    private String uri;
    private String image;

    public PoiEvent(String tag, String name, String uri, String image) {
        super(tag, Transition.None, false);
        poiUid = tag;
        this.name = name;
        this.uri = uri;
        this.image = image;
    }

    @Override
    public Fragment createFragment() {
        // Arguments go in name, uri, uid, image order, which differs from the constructor's order.
        return TriceBasicFragment.newInstance(name, uri, poiUid, image);
    }
}
