/*
 * Kinds of media; the ordinal is passed as the "type" argument.
 */
package nz.co.dradevex.sdk.fragments;

public enum MediaType {
    AUDIO, VIDEO
}
