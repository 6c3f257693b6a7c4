/*
 * Action with an empty trigger handler; TriggerCallback treats any subclass as a custom action.
 */
package nz.co.dradevex.thebroad.rallaVo;

import nz.co.rallavo.zone.TriceAction;

public class DefaultAction extends TriceAction {
    @Override
    protected void onActionTriggered() {
    }
}
