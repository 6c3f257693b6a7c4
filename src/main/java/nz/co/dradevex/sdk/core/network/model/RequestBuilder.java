/*
 * Collects the options of one request through chained setters that each return the same builder,
 * and exposes them through getters that NetworkClient reads when it builds the OkHttp request.
 * Instances come only from newRequest() and start as a GET with an empty url, a two-hour cache and
 * auth required. RequestCallback reads the tag and main-thread flag only when the response
 * arrives, so changes made after executeAsync still affect that request's logging and delivery.
 */
package nz.co.dradevex.sdk.core.network.model;

import java.util.Map;

import nz.co.dradevex.sdk.util.TextFormatter;

public class RequestBuilder {

    private HttpMethod method = HttpMethod.Get;
    /**
     * With an empty url, executeAsync reports onConnectionFailed and executeSync returns null, and
     * nothing is sent.
     */
    private String url = "";
    /**
     * In seconds. NetworkClient uses it only for Get, as both max-age and max-stale: 7200 accepts
     * a cached response up to two hours old, while zero or less adds no cache control.
     */
    private int cacheMaxAge = 2 * 60 * 60; /* cache for 2 hours by default */
    private Map<String, String> headers;
    private Map<String, String> formFields;
    private String tag;
    private boolean offlineAllowed;
    /**
     * When true and a token is stored, NetworkClient sends a Bearer header; otherwise it sends
     * Basic credentials.
     */
    private boolean authRequired = true;
    /**
     * Decides whether RequestCallback delivers async results on the main thread.
     */
    private boolean mainThreadDelivery = true;
    /**
     * Prefixes the OkHttp tag with the ignore-auth marker, and cancelRequests also cancels
     * requests tagged with that prefix.
     */
    private boolean ignoreAuth;

    /* Instances are created through newRequest() */
    private RequestBuilder() {

    }

    public static RequestBuilder newRequest() {
        return new RequestBuilder();
    }

    public RequestBuilder setMethod(final HttpMethod method) {
        this.method = method;
        return this;
    }

    public RequestBuilder setUrl(final String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder setCacheMaxAge(final int cacheMaxAge) {
        this.cacheMaxAge = cacheMaxAge;
        return this;
    }

    public RequestBuilder setHeaders(final Map<String, String> headers) {
        // The map is kept by reference, so its entries are read only when the request is built,
        // and they replace default headers of the same name.
        this.headers = headers;
        return this;
    }

    public RequestBuilder setFormFields(final Map<String, String> formFields) {
        this.formFields = formFields;
        return this;
    }

    public RequestBuilder disableAuth() {
        authRequired = false;
        return this;
    }

    public RequestBuilder setTag(final String tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder setMainThreadDelivery(boolean mainThreadDelivery) {
        this.mainThreadDelivery = mainThreadDelivery;
        return this;
    }

    public RequestBuilder setIgnoreAuth(boolean ignoreAuth) {
        this.ignoreAuth = ignoreAuth;
        return this;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public int getCacheMaxAge() {
        return cacheMaxAge;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getFormFields() {
        return formFields;
    }

    public boolean isOfflineAllowed() {
        return offlineAllowed;
    }

    public boolean isAuthRequired() {
        return authRequired;
    }

    public String getTag() {
        return TextFormatter.nullToEmpty(tag);
    }

    public boolean isMainThreadDelivery() {
        return mainThreadDelivery;
    }

    public boolean isIgnoreAuth() {
        return ignoreAuth;
    }
}
