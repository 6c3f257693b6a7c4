/*
 * Click handler for the email clear button; it empties the email field of the holder it was
 * created with.
 */
package nz.co.dradevex.sdk.features.signin.ui;

import android.view.View;

class EmailClearClickListener implements View.OnClickListener
{
	final SignInModuleViewHolder holder;
	final SignInModuleDelegate delegate;

	EmailClearClickListener(SignInModuleViewHolder holder, SignInModuleDelegate delegate)
	{

		this.holder = holder;
		this.delegate = delegate;
	}

	@Override
	public void onClick(View view)
	{
		holder.emailField.setText("");
	}
}
