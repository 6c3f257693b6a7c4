/*
 * Adapts SignInFragment to SignInView by forwarding each call to the fragment or its activity, so
 * the presenter only works with the interface and never with fragment types.
 */
package nz.co.dradevex.sdk.features.signin.ui;

import android.content.Intent;

import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.adapter.ModuleRecyclerAdapter;
import nz.co.dradevex.sdk.core.ui.dialog.ConfirmDialogFragment;
import nz.co.dradevex.sdk.features.signin.presenter.SignInView;

class SignInFragmentView implements SignInView
{
	final SignInFragment fragment;

	SignInFragmentView(SignInFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void showLoading()
	{
		fragment.showProgress();
	}

	@Override
	public void hideLoading()
	{
		fragment.hideProgress();
	}

	@Override
	public void showModules(List<BaseModuleItem> modules)
	{
		// Each call replaces the item list and builds a fresh ModuleRecyclerAdapter, so
		// recyclerView must already be set; the fragment sets it in setupRecyclerView before
		// attachView.
		fragment.items = modules;
		fragment.adapter = new ModuleRecyclerAdapter(fragment.getActivity(), fragment.items, fragment.getHeaderHeight(), true, false, 0);
		fragment.recyclerView.setAdapter(fragment.adapter);
	}

	@Override
	public void openScreen(Intent intent)
	{
		fragment.startActivity(intent);
	}

	@Override
	public void finishScreen()
	{
		fragment.getActivity().finish();
	}

	@Override
	public void showError(String message)
	{
		// The dialog is shown on the hosting activity's fragment manager under the tag
		// MaterialDialog.
		ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(null,
				message, "OK", null, null, true);
		dialog.show(fragment.getActivity().getSupportFragmentManager(), "MaterialDialog");
	}
}
