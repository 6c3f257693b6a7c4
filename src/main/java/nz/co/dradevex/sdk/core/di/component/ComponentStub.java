package nz.co.dradevex.sdk.core.di.component;

/**
 * Declares an empty package-private class with no fields or methods.
 */
class ComponentStub {
}
