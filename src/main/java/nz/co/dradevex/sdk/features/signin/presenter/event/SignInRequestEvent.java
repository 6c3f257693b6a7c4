/*
 * Dispatcher event that carries the entered credentials. The name passed to NamedItem is the
 * sign-in module's owner id, and email and password have no setters.
 */
package nz.co.dradevex.sdk.features.signin.presenter.event;

import nz.co.dradevex.sdk.view.dispatch.api.NamedItem;

public class SignInRequestEvent extends NamedItem
{

	private String email;
	private String password;

	public SignInRequestEvent(String name, String email, String password)
	{
		super(name);
		this.email = email;
		this.password = password;
	}

	public String getEmail()
	{
		return email;
	}

	public String getPassword()
	{
		return password;
	}
}
