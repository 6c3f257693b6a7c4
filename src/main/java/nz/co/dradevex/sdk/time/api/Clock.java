/*
 * Abstraction over wall-clock time, so code can take the time from an injected source.
 */
package nz.co.dradevex.sdk.time.api;

public interface Clock {

    long currentTimeMillis();

}
