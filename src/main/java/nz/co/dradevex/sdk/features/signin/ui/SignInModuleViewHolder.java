/*
 * Holds the sign-in form views of one module row and attaches their behaviour once, at
 * construction. The clear button empties the email field, the email field gets an
 * EmailTextWatcher, and the button container posts the sign-in request.
 */
package nz.co.dradevex.sdk.features.signin.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.core.ui.holder.ItemHeaderViewHolder;
import nz.co.dradevex.sdk.models.module.Module;

public class SignInModuleViewHolder extends ItemHeaderViewHolder
{

	final SignInModuleDelegate delegate;

	/**
	 * These fields are package-private so the listeners in this package can read and write them
	 * directly.
	 */
	ImageView clearEmailButton;

	EditText emailField;
	EditText passwordField;

	private RelativeLayout signInButtonContainer;

	public SignInModuleViewHolder(SignInModuleDelegate delegate, Context context, View view, Module module)
	{
		super(view, module);
		this.delegate = delegate;

		clearEmailButton = ButterKnife.findById(view, ResourceIds.module_sign_in_email_clear_text_button);
		clearEmailButton.setOnClickListener(new EmailClearClickListener(this, delegate));

		emailField = ButterKnife.findById(view, ResourceIds.module_sign_in_email_edit_text);
		emailField.addTextChangedListener(new EmailTextWatcher(this, delegate));

		passwordField = ButterKnife.findById(view, ResourceIds.module_sign_in_password_edit_text);
		passwordField.setTypeface(Typeface.DEFAULT);

		signInButtonContainer = ButterKnife.findById(view, ResourceIds.module_sign_in_sign_in_button_container);
		// The container itself takes the click, and the captured module supplies the owner id that
		// becomes the event name.
		signInButtonContainer.setOnClickListener(new SignInButtonClickListener(this, delegate, module));

	}
}
