/*
 * Ticketing switches and the endpoint URL that ticketing code reads.
 */
package nz.co.dradevex.sdk.core.ticketing.provider.api;

/**
 * Ticketing settings.
 */
public interface TicketingConfig {
    boolean isSandbox();

    boolean isLoggingEnabled();

    String getTicketsUrl();

    boolean isTicketingEnabled();
}
