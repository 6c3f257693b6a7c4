/*
 * Base class for items passed through the dispatcher. Each item carries a name.
 */
package nz.co.dradevex.sdk.view.dispatch.api;

public abstract class NamedItem {

    private String name;

    public NamedItem(String name) {
        // A null name becomes the empty string, so getName never returns null.
        this.name = name == null ? "" : name;
    }

    public String getName() {
        return name;
    }
}
