/*
 * Kinds of screen transition that a FragmentScreen can carry.
 */
package nz.co.dradevex.sdk.view.fragment;

public enum Transition {
    None,
    Grow
}
