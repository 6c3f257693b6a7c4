package nz.co.rallavo.zone.callback;

import nz.co.rallavo.zone.TriceTrigger;

/**
 * Callback class associated with Trigger event.
 */
public interface TriceTriggerFireCallback {

    /**
     * Called before a trigger fires.
     */
    public void onBeforeTriggerFire(TriceTrigger trigger);

    /**
     * Called after a trigger has fired.
     */
    public void onTriggerFired(TriceTrigger trigger);

}
