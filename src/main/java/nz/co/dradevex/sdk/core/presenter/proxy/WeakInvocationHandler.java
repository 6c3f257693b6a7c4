package nz.co.dradevex.sdk.core.presenter.proxy;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Forwards each proxied call to an object held only through a WeakReference, and returns null once
 * that object has been collected or when none was given.
 */
class WeakInvocationHandler<T> implements InvocationHandler {
    private final WeakReference<T> reference;

    public WeakInvocationHandler(final T object) {
        reference = new WeakReference<>(object);
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) {
        final T object = reference.get();
        if (object != null) {
            try {
                // An exception thrown by the target arrives wrapped in InvocationTargetException
                // and is caught below, so the caller gets null instead.
                return method.invoke(object, args);
            } catch (IllegalAccessException | NullPointerException | InvocationTargetException e) {
                Log.d("WeakProxy", "Exception ignored");
            }
        }
        return null;
    }
}
