package nz.co.dradevex.thebroad.trice;

import android.support.v4.app.Fragment;

/**
 * Base fragment for the trice fragments.
 */
public class TriceBaseFragment extends Fragment {
}
