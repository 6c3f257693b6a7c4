/*
 * Single-method listener told about a zone whose status has changed.
 */
package nz.co.rallavo.zone.callback;

import nz.co.rallavo.zone.TriceZone;

public interface TriceZoneStatusCallback {
	
	public void onZoneStatusChanged(TriceZone zone);
}
