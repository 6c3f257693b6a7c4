/*
 * Enumerates four home tab values; their declaration order fixes their ordinals as 0 to 3.
 */
package nz.co.dradevex.thebroad.features.home.ui;

public enum HomeTab {
    Default,
    Footer,
    Map,
    MyBroad
}
