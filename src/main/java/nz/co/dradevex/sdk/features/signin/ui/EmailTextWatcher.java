package nz.co.dradevex.sdk.features.signin.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the e-mail field's clear button while the field holds text, and hides it once it is empty.
 */
class EmailTextWatcher implements TextWatcher
{
	final SignInModuleViewHolder holder;
	final SignInModuleDelegate delegate;

	EmailTextWatcher(SignInModuleViewHolder holder, SignInModuleDelegate delegate)
	{
		this.holder = holder;
		this.delegate = delegate;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		holder.clearEmailButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
