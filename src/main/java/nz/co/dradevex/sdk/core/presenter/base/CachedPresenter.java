package nz.co.dradevex.sdk.core.presenter.base;

import nz.co.dradevex.sdk.view.dispatch.api.NamedItem;
import nz.co.dradevex.sdk.core.presenter.proxy.WeakProxy;
import nz.co.dradevex.sdk.core.refresh.Refreshable;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;

/**
 * Holds a weakly-referenced proxy of the given type.
 */

public abstract class CachedPresenter<T> implements Refreshable {
    /**
     * Must be an interface, because Proxy.newProxyInstance accepts only interfaces.
     */
    private final Class<T> type;
    private String cacheKey;
    public T value;

    public CachedPresenter(Class<T> type, ResourceProvider resourceProvider) {
        this.type = type;
        load();
        this.cacheKey = resourceProvider.generateUuid();
    }

    public void setValue(T value) {
        this.value = WeakProxy.create(value, type);
    }

    @Override
    public void refresh() {
        load();
    }

    protected String getCacheKey() {
        return cacheKey;
    }

    /**
     * True when the item's name equals this instance's key, which is generated once in the
     * constructor.
     */
    protected boolean matches(NamedItem namedParcelable) {
        return getCacheKey().equals(namedParcelable.getName());
    }

    private void load() {
        value = WeakProxy.create(type);
    }
}
