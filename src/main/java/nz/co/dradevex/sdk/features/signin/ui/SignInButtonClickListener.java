/*
 * Posts a SignInRequestEvent on the application dispatcher when the sign-in button is tapped.
 */
package nz.co.dradevex.sdk.features.signin.ui;

import android.view.View;

import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.features.signin.presenter.event.SignInRequestEvent;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.util.TextFormatter;

class SignInButtonClickListener implements View.OnClickListener
{
	final SignInModuleViewHolder holder;
	final SignInModuleDelegate delegate;
	final Module module;

	SignInButtonClickListener(SignInModuleViewHolder holder, SignInModuleDelegate delegate, Module module)
	{
		this.holder = holder;
		this.delegate = delegate;
		this.module = module;
	}

	@Override
	public void onClick(View view)
	{
		// Field text is read at click time, not when the listener is built. A null owner id passes
		// through nullToEmpty before it becomes the event name, and the presenter drops events
		// whose email or password is null or empty.
		BaseApplication.getComponent().getDispatcher().post(new SignInRequestEvent(TextFormatter.nullToEmpty(module.getOwnerId()), holder.emailField.getText().toString(), holder.passwordField.getText()
				.toString()));
	}
}
