package nz.co.dradevex.sdk.interfaces;

/**
 * An interface for matchers
 */
public interface Matcher<T, E> {
    /**
     * compare
     * @param obj1 - first object
     * @param obj2 - second object
     * @return true if match, else false
     */
    boolean compare(T obj1, E obj2);
}
