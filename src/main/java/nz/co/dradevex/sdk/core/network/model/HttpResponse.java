/*
 * Holds status code and body text from executeSync, which substitutes an empty body when the
 * response has none.
 */
package nz.co.dradevex.sdk.core.network.model;

public final class HttpResponse {

    private int code;
    private String body;

    public HttpResponse(final int code, final String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
