package nz.co.dradevex.sdk.interfaces;

/**
 * An interface for consumers
 */
public interface Consumer<T> {
    /**
     * accept
     * @param value - value to accept
     */
    void accept(T value);
}
