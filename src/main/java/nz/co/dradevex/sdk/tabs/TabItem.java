/*
 * Holds a tab's display title and url; only the two-argument constructor sets the url, so it stays
 * null after the empty one.
 */
package nz.co.dradevex.sdk.tabs;

/**
 * A tab item
 */
public class TabItem {

    private String title;
    private String url;

    public TabItem() {
    }

    public TabItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
