/*
 * A StateListener whose callbacks do nothing, so subclasses override only the ones they need.
 */
package nz.co.rallavo.beacon.core;

public class StateAdapter implements StateListener {
    @Override
    public void onOn() {
    }

    @Override
    public void onOff() {
    }

    @Override
    public void onError() {

    }
}
