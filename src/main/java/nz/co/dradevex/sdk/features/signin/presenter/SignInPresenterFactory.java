/*
 * Dagger factory that builds a SignInPresenter. get() pulls one instance from each provider and
 * passes them to the constructor, then runs the members injector on the result, so injected fields
 * are filled only after construction. This class keeps no instance, so each get() call constructs
 * a new presenter.
 */
package nz.co.dradevex.sdk.features.signin.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.e.analytics.api.ScreenTracker;
import nz.co.dradevex.sdk.core.session.provider.api.UserSession;
import nz.co.dradevex.sdk.view.dispatch.api.Dispatcher;

public final class SignInPresenterFactory implements Factory<SignInPresenter>
{

	private final MembersInjector<SignInPresenter> membersInjector;
	private final Provider<Context> contextProvider;
	private final Provider<UserSession> signInServiceProvider;
	private final Provider<Dispatcher> eventBusProvider;
	private final Provider<ScreenTracker> analyticsProvider;
	private final Provider<ResourceProvider> resourceProvider;

	public SignInPresenterFactory(
			MembersInjector<SignInPresenter> membersInjector,
			Provider<Context> contextProvider,
			Provider<UserSession> signInServiceProvider,
			Provider<Dispatcher> eventBusProvider,
			Provider<ScreenTracker> analyticsProvider,
			Provider<ResourceProvider> resourceProvider)
	{
		// These asserts only run when the JVM has assertions enabled; otherwise a null argument is
		// stored and fails with NullPointerException later, when get() uses it.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert signInServiceProvider != null;
		this.signInServiceProvider = signInServiceProvider;
		assert eventBusProvider != null;
		this.eventBusProvider = eventBusProvider;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
		assert resourceProvider != null;
		this.resourceProvider = resourceProvider;
	}

	@Override
	public SignInPresenter get()
	{
		SignInPresenter presenter = new SignInPresenter(contextProvider.get(), signInServiceProvider.get(), eventBusProvider.get(), analyticsProvider.get(), resourceProvider.get());
		// Runs after the constructor, so field injection works on a fully constructed presenter.
		membersInjector.injectMembers(presenter);
		return presenter;
	}

	/**
	 * Static entry point that does the same as the constructor but returns the result as the
	 * Factory interface.
	 */
	public static Factory<SignInPresenter> create(
			MembersInjector<SignInPresenter> membersInjector,
			Provider<Context> contextProvider,
			Provider<UserSession> signInServiceProvider,
			Provider<Dispatcher> eventBusProvider,
			Provider<ScreenTracker> analyticsProvider,
			Provider<ResourceProvider> resourceProvider)
	{
		return new SignInPresenterFactory(membersInjector, contextProvider, signInServiceProvider, eventBusProvider, analyticsProvider, resourceProvider);
	}
}
