/*
 * Callbacks for the Bluetooth adapter turning on, turning off, or failing; StateReceiver and
 * TimeoutTask invoke them.
 */
package nz.co.rallavo.beacon.core;

public interface StateListener {
    void onOn();
    void onOff();
    void onError();
}
