/*
 * Routes the outcome of a sign-in request back to the presenter's view. Loading is hidden in every
 * case. Success opens ProfileActivity and finishes the sign-in screen, and a failed request shows
 * its message.
 */
package nz.co.dradevex.sdk.features.signin.presenter;

import android.content.Intent;

import nz.co.dradevex.sdk.activities.ProfileActivity;
import nz.co.dradevex.sdk.core.auth.session.SessionListener;

class SignInPresenterCallback implements SessionListener
{

	final SignInPresenter presenter;

	SignInPresenterCallback(SignInPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public void onRequestComplete(int code, String message)
	{
		presenter.value.hideLoading();

		Intent intent = new Intent(presenter.context, ProfileActivity.class);
		presenter.value.openScreen(intent);
		presenter.value.finishScreen();
	}

	@Override
	public void onRequestFailed(int code, String message)
	{
		presenter.value.hideLoading();
		presenter.value.showError(message);
	}

	@Override
	public void onConnectionFailed()
	{
		// Only hides loading; no message is passed to the view.
		presenter.value.hideLoading();
	}
}
