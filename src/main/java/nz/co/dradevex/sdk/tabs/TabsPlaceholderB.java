/*
 * Declares an empty package-private class with no fields, methods or constructors.
 */
package nz.co.dradevex.sdk.tabs;

class TabsPlaceholderB {
}
