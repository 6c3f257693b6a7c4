/*
 * Custom action that posts a WelcomeEvent to the base application's dispatcher while the app is in
 * the foreground and does nothing otherwise.
 */
package nz.co.dradevex.thebroad.rallaVo.action;

import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.thebroad.rallaVo.DefaultAction;
import nz.co.dradevex.thebroad.rallaVo.event.WelcomeEvent;
import nz.co.rallavo.core.application.TriceLifeCycleHandler;

public class WelcomeAction extends DefaultAction {

    @Override
    protected void onActionTriggered() {
        if (TriceLifeCycleHandler.isApplicationInForeground()) {
            BaseApplication.getComponent().getDispatcher().post(new WelcomeEvent());
        }
    }
}
