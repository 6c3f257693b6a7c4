/*
 * A manufacturer-specific step that fills extra Beacon fields from the advertisement bytes.
 * Returning false lets BeaconParser merge in an earlier beacon's fields.
 */
package nz.co.rallavo.beacon.core;

interface ParserStrategy {

    boolean parse(Beacon beacon, byte[] bytes);
}
