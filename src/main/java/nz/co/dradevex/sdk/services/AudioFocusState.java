/*
 * Three audio focus levels: no focus without ducking, no focus with ducking allowed, and focused.
 */
package nz.co.dradevex.sdk.services;

enum AudioFocusState {
    NO_FOCUS_NO_DUCK,
    NO_FOCUS_CAN_DUCK,
    FOCUSED
}
