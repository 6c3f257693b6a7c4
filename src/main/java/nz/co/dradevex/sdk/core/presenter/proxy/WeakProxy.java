package nz.co.dradevex.sdk.core.presenter.proxy;

import java.lang.reflect.Proxy;

/**
 * Creates a weakly-referenced proxy for a given object. Failed method invocations
 * on the proxy are safely ignored e.g. when the original object has been GC'd.
 */
public final class WeakProxy {

    /**
     * With no target, every call on the proxy returns null.
     */
    public static <T> T create(final Class<T> type) {
        return create(null, type);
    }

    /**
     * type must be an interface; Proxy.newProxyInstance throws IllegalArgumentException for a
     * class.
     */
    @SuppressWarnings("unchecked") public static <T> T create(final T object, final Class<T> type) {
        final WeakInvocationHandler handler = new WeakInvocationHandler(object);
        // The proxy comes from type's class loader, so type must be visible there.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }
}
