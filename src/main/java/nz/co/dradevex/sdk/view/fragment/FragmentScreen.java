/*
 * Describes a screen that can be posted as a NamedItem. It holds a transition and a caching flag,
 * and a subclass supplies the Fragment to show.
 */
package nz.co.dradevex.sdk.view.fragment;

import android.support.v4.app.Fragment;

import nz.co.dradevex.sdk.view.dispatch.api.NamedItem;

public abstract class FragmentScreen extends NamedItem {

    /**
     * Set only in the constructor and may be null, since no check is made.
     */
    private Transition transition;

    private boolean cacheable;

    public FragmentScreen(String name, Transition transition, boolean cacheable) {
        super(name);
        this.transition = transition;
        this.cacheable = cacheable;
    }

    public Transition getTransition() {
        return transition;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    /**
     * Each subclass decides whether a new Fragment is built on every call.
     */
    abstract public Fragment createFragment();

}
