/*
 * Welcome panel whose three actions are wired up in onCreateView. Close pops the back stack. The
 * about option fetches a story entity and opens it. The tickets option sends a view intent for a
 * URL taken from resources. loadEntity shows a progress dialog and passes the request to a
 * callback. That callback shows a toast on failure and otherwise posts a runnable that launches
 * the entity. This fragment stays in place after the launch.
 */
package nz.co.dradevex.thebroad.trice;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.core.network.model.RequestBuilder;
import nz.co.dradevex.sdk.views.ProgressSpinnerDialog;
import nz.co.dradevex.thebroadapp.R;

/**
 * Welcome fragment with a close button, an about option and a buy tickets option.
 *
 */
public class TriceWelcomeFragment extends TriceBaseFragment {

    /** Log identifier for the class */
    static final String TAG = TriceWelcomeFragment.class.getSimpleName();

    private RelativeLayout rootView;

    private boolean initialized = false;

    /**
     * The arguments bundle is empty, and nothing in this fragment reads it.
     */
    public static TriceWelcomeFragment newInstance() {
        TriceWelcomeFragment fragment = new TriceWelcomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_trice_welcome_fragment, container, false);

        // The three listeners each keep a reference to this fragment and call back into it or its
        // activity when clicked.
        rootView.findViewById(R.id.fragment_trice_welcome_fragment_close).setOnClickListener(new WelcomeCloseClickListener(this));

        RelativeLayout optionOne = (RelativeLayout) rootView.findViewById(R.id.fragment_trice_welcome_fragment_option_one_container);
        optionOne.setOnClickListener(new WelcomeAboutClickListener(this));

        RelativeLayout optionTwo = (RelativeLayout) rootView.findViewById(R.id.fragment_trice_welcome_fragment_option_two_container);
        optionTwo.setOnClickListener(new WelcomeTicketsClickListener(this));

        return rootView;
    }

    /**
     * Dismiss the fragment from view.
     */
    final void closeFragment() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        // popBackStackImmediate removes the newest back-stack entry at once, so closing works when
        // this fragment was added through a back-stack transaction; the transaction begun above
        // has no operations when committed.
        manager.popBackStackImmediate();
        trans.commit();
        manager.executePendingTransactions();
    }

    /**
     * The url is built by the about listener from the session base URL and a story uid resource.
     */
    final void loadEntity(String url) {

        // Create and show a progress dialog.
        final ProgressDialog dialog = ProgressSpinnerDialog.createDialog(getActivity(), false);
        dialog.show();

        // Retrieve the entity data from the server.
        RequestBuilder request = RequestBuilder.newRequest().setUrl(url);

        // The callback uses this fragment for toasts and resources, so the fragment must still be
        // attached when the response or failure arrives.
        BaseApplication.getComponent().getSessionManager().executeAsync(request, new WelcomeEntityRequestCallback(this, dialog));
    }
}
