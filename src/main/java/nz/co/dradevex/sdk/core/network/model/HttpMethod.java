/*
 * Lists the request methods NetworkClient can send; Post carries form fields.
 */
package nz.co.dradevex.sdk.core.network.model;

public enum HttpMethod {
    Get, Post, Head
}
