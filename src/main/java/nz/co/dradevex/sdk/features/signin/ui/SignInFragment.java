/*
 * Tab fragment that shows the sign-in module list and ties its lifecycle to SignInPresenter.
 * onViewCreated injects the presenter, prepares the RecyclerView and attaches the view adapter,
 * whose showModules fills that RecyclerView at once. onResume and onPause subscribe and
 * unsubscribe the presenter on the dispatcher, and onDestroy refreshes and releases it.
 */
package nz.co.dradevex.sdk.features.signin.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import nz.co.dradevex.sdk.DimensionResourceIds;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.adapter.decoration.ListSpacingItemDecoration;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.features.signin.presenter.SignInPresenter;
import nz.co.dradevex.sdk.features.signin.presenter.SignInView;
import nz.co.dradevex.sdk.fragments.EntityTabFragment;
import nz.co.dradevex.sdk.utils.DimensionUtils;

public class SignInFragment extends EntityTabFragment
{
	/**
	 * Package-private so SignInFragmentMembersInjector can assign it. It is null until injection
	 * in onViewCreated and again after onDestroy, hence the null checks in the lifecycle methods.
	 */
	SignInPresenter presenter;

	/**
	 * Created together with the fragment, so every attachView call gets the same SignInView
	 * wrapper.
	 */
	private SignInView view = new SignInFragmentView(this);


	public static SignInFragment newInstance(Bundle extras)
	{
		SignInFragment fragment = new SignInFragment();
		fragment.setArguments(extras);

		return fragment;
	}

	private void setupRecyclerView(View rootView)
	{
		recyclerView = ButterKnife.findById(rootView, ResourceIds.fragment_sign_in_recyclerView);
		setupRecyclerView(recyclerView, new LinearLayoutManager(getActivity()));

		// The two branches differ only in which dimension resources they read: the lollipop set on
		// API 21 and above, the pre_lollipop set below it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			recyclerView.addItemDecoration(
					new ListSpacingItemDecoration(
							DimensionUtils.getDimensionPixelSize(getActivity(), DimensionResourceIds.module_card_top_space_lollipop),
							DimensionUtils.getDimensionPixelSize(getActivity(), DimensionResourceIds.module_card_bottom_space_lollipop),
							DimensionUtils.getDimensionPixelSize(getActivity(), DimensionResourceIds.module_card_left_and_right_space_lollipop),
							DimensionUtils.getDimensionPixelSize(getActivity(), DimensionResourceIds.module_card_last_item_space_lollipop))
			);
		}
		else //API level < 21
		{
			recyclerView.addItemDecoration(
					new ListSpacingItemDecoration(
							DimensionUtils.getDimensionPixelSize(getActivity(), DimensionResourceIds.module_card_top_space_pre_lollipop),
							DimensionUtils.getDimensionPixelSize(getActivity(), DimensionResourceIds.module_card_bottom_space_pre_lollipop),
							DimensionUtils.getDimensionPixelSize(getActivity(), DimensionResourceIds.module_card_left_and_right_space_pre_lollipop),
							DimensionUtils.getDimensionPixelSize(getActivity(), DimensionResourceIds.module_card_last_item_space_pre_lollipop))
			);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(Layout.fragment_sign_in, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Order matters here. Injection supplies presenter, and setupRecyclerView must assign
		// recyclerView before attachView, because attachView shows the module through showModules,
		// which sets an adapter on recyclerView.
		BaseApplication.getComponent().inject(this);
		setupRecyclerView(view);
		// Uses the field this.view, not the parameter of the same name.
		presenter.attachView(this.view);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		if (presenter != null) presenter.load();
	}

	@Override public void onPause()
	{
		super.onPause();

		if (presenter != null) presenter.stop();
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (presenter != null)
		{
			// refresh runs the base presenter refresh and then the session refresh before the
			// reference is dropped.
			presenter.refresh();
			presenter = null;
		}
	}

}
