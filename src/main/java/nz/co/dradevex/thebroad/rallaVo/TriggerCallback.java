/*
 * Trigger callback that, before a trigger fires, attaches a custom action picked from the
 * trigger's data, then removes a notification action if a custom action is present; firing itself
 * does nothing. A poi_uid key in the custom data takes priority and attaches PoiAction; failing
 * that, a name containing welcome attaches WelcomeAction.
 */
package nz.co.dradevex.thebroad.rallaVo;

import android.util.Log;

import java.util.Locale;

import nz.co.dradevex.thebroad.rallaVo.action.PoiAction;
import nz.co.dradevex.thebroad.rallaVo.action.WelcomeAction;
import nz.co.rallavo.zone.TriceAction;
import nz.co.rallavo.zone.TriceTrigger;
import nz.co.rallavo.zone.action.TriceNotificationAction;
import nz.co.rallavo.zone.callback.TriceTriggerFireCallback;

class TriggerCallback implements TriceTriggerFireCallback {

    final TriceService service;

    TriggerCallback(TriceService service) {
        this.service = service;
    }

    @Override
    public void onBeforeTriggerFire(TriceTrigger trigger) {
        Log.d(TriceService.TAG, trigger.getName() + trigger.getCustomData().getCustomData().toString());

        if (trigger.getCustomData().getCustomData().containsKey("poi_uid")) {
            trigger.attachAction(new PoiAction());
        } else if (trigger.getName().toLowerCase(Locale.ENGLISH).contains("welcome".toLowerCase(Locale.ENGLISH))) {
            trigger.attachAction(new WelcomeAction());
        }

        // When a custom action is attached, the last notification action is dropped
        boolean defaultAction = false;
        boolean replaceableAction = false;
        TriceAction delete = null;
        // Any DefaultAction subclass counts, including one attached just above; delete ends on the
        // last notification action in list order.
        for (TriceAction action : trigger.getAction()) {
            Log.d(TriceService.TAG, action.getClass().getName());
            if (action instanceof DefaultAction) {
                defaultAction = true;
            } else if (action instanceof TriceNotificationAction) {
                replaceableAction = true;
                delete = action;
            }
        }

        if (defaultAction && replaceableAction && delete != null) {
            // Removes straight from the list getAction returns; the log shows whether it was
            // found.
            boolean removed = trigger.getAction().remove(delete);
            Log.d(TriceService.TAG, "removing default action was:= " + removed);
        }

    }

    @Override
    public void onTriggerFired(TriceTrigger trigger) {

    }
}
