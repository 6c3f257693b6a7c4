/*
 * Dagger members injector for SignInFragment. It first fills the fields declared on
 * EntityTabFragment through the base injector, then assigns a presenter taken from the provider.
 */
package nz.co.dradevex.sdk.features.signin.ui;

import dagger.MembersInjector;
import javax.inject.Provider;
import nz.co.dradevex.sdk.features.signin.presenter.SignInPresenter;
import nz.co.dradevex.sdk.fragments.EntityTabFragment;

public final class SignInFragmentMembersInjector implements MembersInjector<SignInFragment>
{

	private final MembersInjector<EntityTabFragment> baseFragmentInjector;
	private final Provider<SignInPresenter> presenterProvider;

	public SignInFragmentMembersInjector(
			MembersInjector<EntityTabFragment> baseFragmentInjector,
			Provider<SignInPresenter> presenterProvider)
	{
		assert baseFragmentInjector != null;
		this.baseFragmentInjector = baseFragmentInjector;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public void injectMembers(SignInFragment instance)
	{
		// A null fragment fails fast with NullPointerException before either injector runs.
		if (instance == null)
			{
				throw new NullPointerException("Cannot inject members into a null reference");
			}
		baseFragmentInjector.injectMembers(instance);
		// The provider is called once per injection, so each injected fragment gets whatever
		// instance the provider returns at that moment.
		instance.presenter = presenterProvider.get();
	}

	public static MembersInjector<SignInFragment> create(
			MembersInjector<EntityTabFragment> baseFragmentInjector,
			Provider<SignInPresenter> presenterProvider)
	{
		return new SignInFragmentMembersInjector(baseFragmentInjector, presenterProvider);
	}
}
