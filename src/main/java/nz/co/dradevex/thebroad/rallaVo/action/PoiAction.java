/*
 * Custom action that, only while the app is in the foreground, posts a PoiEvent built from the
 * trigger's custom data to the base application's dispatcher.
 */
package nz.co.dradevex.thebroad.rallaVo.action;

import java.util.Map;

import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.thebroad.rallaVo.DefaultAction;
import nz.co.dradevex.thebroad.rallaVo.event.PoiEvent;
import nz.co.rallavo.core.application.TriceLifeCycleHandler;

public class PoiAction extends DefaultAction {

    @Override
    protected void onActionTriggered() {
        if (TriceLifeCycleHandler.isApplicationInForeground()) {
            Map data = getTrigger().getCustomData().getCustomData();
            // Each value is cast to String; an absent key passes null.
            BaseApplication.getComponent().getDispatcher().post(new PoiEvent((String) data.get("poi_uid"), (String) data.get("name"), (String) data.get("URI"), (String) data.get("image")));
        }
    }
}
