/*
 * Operations that the sign-in presenter and its callback invoke on the screen; SignInFragmentView
 * implements them on top of SignInFragment.
 */
package nz.co.dradevex.sdk.features.signin.presenter;

import android.content.Intent;

import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;

public interface SignInView
{
	void showLoading();

	void hideLoading();

	void showModules(List<BaseModuleItem> modules);

	void openScreen(Intent intent);

	void finishScreen();

	void showError(String message);
}
