/*
 * Drives the sign-in screen. attachView stores the view, tracks the screen and shows a single
 * sign-in module. onEvent turns a SignInRequestEvent from the dispatcher into a signIn call on the
 * session, and the result comes back through SignInPresenterCallback. Events are only received
 * between load and stop, which register and unregister this presenter on the dispatcher; the
 * fragment calls them from onResume and onPause.
 */
package nz.co.dradevex.sdk.features.signin.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.core.session.provider.api.UserSession;
import nz.co.dradevex.sdk.core.presenter.base.CachedPresenter;
import nz.co.dradevex.sdk.e.analytics.api.ScreenTracker;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.features.signin.presenter.event.SignInRequestEvent;
import nz.co.dradevex.sdk.util.TextFormatter;
import nz.co.dradevex.sdk.view.dispatch.api.Dispatcher;
import nz.co.dradevex.sdk.view.dispatch.api.Subscriber;
import nz.co.dradevex.sdk.models.module.Module;

public class SignInPresenter extends CachedPresenter<SignInView> implements Subscriber
{

	/**
	 * Package-private so SignInPresenterCallback can use it to build the Intent that opens
	 * ProfileActivity.
	 */
	final Context context;
	private final UserSession signInService;
	private final Dispatcher eventBus;
	private final ScreenTracker analytics;


	public SignInPresenter(Context context, UserSession signInService, Dispatcher eventBus, ScreenTracker analytics,
			ResourceProvider resourceProvider)
	{
		super(SignInView.class, resourceProvider);
		this.context = context;
		this.signInService = signInService;
		this.eventBus = eventBus;
		this.analytics = analytics;
	}


	/**
	 * The view is stored before showSignInModule runs, because that method and the later sign-in
	 * callbacks call through value.
	 */
	public void attachView(SignInView view)
	{
		setValue(view);

		analytics.trackScreen("SignInScreen");
		showSignInModule();
	}

	public void load()
	{
		registerEventBus();
	}

	public void stop()
	{
		unregisterEventBus();
	}


	@Override
	public void refresh()
	{
		super.refresh();

		signInService.refresh();
	}


	private void showSignInModule()
	{
		List<BaseModuleItem> signInModule = new ArrayList<>();

		Module module = new Module();
		// The enum name SIGN_IN lowercased gives the module type string sign_in.
		module.setModuleType(BaseModuleItem.ModuleType.SIGN_IN.name().toLowerCase());
		// This owner id is what SignInButtonClickListener later sends back as the name of the
		// SignInRequestEvent.
		module.setOwnerId(getCacheKey());

		signInModule.add(module);

		value.showModules(signInModule);
	}

	public void onEvent(SignInRequestEvent event)
	{
		if (!matches(event)) return;

		// A null or empty email or password ends handling silently, before any loading state is
		// shown or a request is made.
		if (TextFormatter.isNullOrEmpty(event.getEmail())) return;
		if (TextFormatter.isNullOrEmpty(event.getPassword())) return;

		value.showLoading();
		signInService.signIn(event.getEmail(), event.getPassword(), new SignInPresenterCallback(this));
	}

	public void registerEventBus()
	{
		eventBus.register(this);
	}

	public void unregisterEventBus()
	{
		eventBus.unregister(this);
	}
}
