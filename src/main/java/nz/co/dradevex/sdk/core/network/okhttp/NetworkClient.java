package nz.co.dradevex.sdk.core.network.okhttp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nz.co.dradevex.sdk.R;
import nz.co.dradevex.sdk.e.auth.json.AuthJsonParser;
import nz.co.dradevex.sdk.e.auth.model.AccessTokenResponse;
import nz.co.dradevex.sdk.core.ticketing.provider.api.TicketingConfig;
import nz.co.dradevex.sdk.location.provider.api.LocationProvider;
import nz.co.dradevex.sdk.core.logging.service.api.ScreenLogger;
import nz.co.dradevex.sdk.core.network.model.HttpMethod;
import nz.co.dradevex.sdk.core.network.model.HttpResponse;
import nz.co.dradevex.sdk.core.network.model.RequestBuilder;
import nz.co.dradevex.sdk.core.auth.session.SessionListener;
import nz.co.dradevex.sdk.core.auth.session.SessionManager;
import nz.co.dradevex.sdk.core.prefs.api.PreferenceStore;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;
import nz.co.dradevex.sdk.time.api.Clock;
import nz.co.dradevex.sdk.util.TextFormatter;
import nz.co.dradevex.sdk.device.info.DeviceInfo;

/**
 * Default implementation of the SessionManager interface.
 * An NetworkClient that stores the user's session between app
 * launches and builds requests to the server.
 */

public class NetworkClient implements SessionManager {

    final protected Context context;
    private final ResourceProvider stringProvider;
    private final TicketingConfig environment;
    private final PreferenceStore authStore;
    private final Clock clock;
    private final LocationProvider geoLocator;
    final MainThreadPoster dispatcher;
    final ScreenLogger logger;

    /* OkHttp client to make http requests */
    private final OkHttpClient httpClient;
    /* For connectivity checks */
    private final ConnectivityManager connectivityManager;

    /**
     * Creates and returns a new web client.
     * @param context App context
     * @param stringProvider App string resource provider
     * @param environment App environment
     * @param authStore Internal key-value store
     * @param clock Clock
     * @param geoLocator Device location provider
     * @param dispatcher Posts work to the main thread
     * @param logger Logger
     */
    public NetworkClient(Context context, ResourceProvider stringProvider, TicketingConfig environment, PreferenceStore authStore, Clock clock, LocationProvider geoLocator, MainThreadPoster dispatcher, ScreenLogger logger) {
        this.context = context;
        this.stringProvider = stringProvider;
        this.environment = environment;
        this.authStore = authStore;
        this.clock = clock;
        this.geoLocator = geoLocator;
        this.dispatcher = dispatcher;
        this.logger = logger;
        // Used by isNetworkConnected for the active-network check.
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        /* Create the OkHttpClient and configure it */
        httpClient = new OkHttpClient();
        // Each phase of a stalled request can take up to two minutes before it fails.
        httpClient.setConnectTimeout(120, TimeUnit.SECONDS);
        httpClient.setReadTimeout(120, TimeUnit.SECONDS);
        httpClient.setWriteTimeout(120, TimeUnit.SECONDS);

        /* Add OkHttp event interceptor for auth handling */
        httpClient.interceptors().add(new AuthInterceptor(this));

        /* Enable 50MB disk cache if possible */
        try {
            // 50*1024*1024 = 52,428,800 bytes. If cache creation throws, requests still run, just
            // without a disk cache.
            File cacheDirectory = new File(context.getCacheDir(), "okhttp_response_cache");
            httpClient.setCache(new Cache(cacheDirectory, 50*1024*1024));
        } catch (Exception ex) {
            logger.log(this, "Unable to create OkHttp response cache...");
        }
    }

    /**
     * @return Auth token
     */
    @Override
    public synchronized String getToken() {
        // Reads the same key that persistSession writes and removeStoredKeys clears.
        return authStore.getString("Auth.AccessToken");
    }

    /**
     * Stores the user's session.
     * @param token Auth token
     */
    @Override
    public void storeSession(AccessTokenResponse token) {
        // Overwrites all four stored auth keys at once.
        persistSession(token);
    }

    @Override
    public void signOut() {
        // Clears the four auth keys, after which isLoggedIn returns false.
        removeStoredKeys();
    }

    @Override
    public String getUserProfileUrl() {
        return authStore.getString("Auth.UserProfileUrl");
    }

    @Override
    public synchronized boolean isLoggedIn() {
        // All three values must be non-empty. The stored expiry is not checked here.
        String accessToken = authStore.getString("Auth.AccessToken");
        String refreshToken = authStore.getString("Auth.RefreshToken");
        String userProfileUrl = authStore.getString("Auth.UserProfileUrl");

        return !TextFormatter.isNullOrEmpty(accessToken) && !TextFormatter.isNullOrEmpty(refreshToken) &&
                !TextFormatter.isNullOrEmpty(userProfileUrl);
    }

    @Override
    public String getBaseUrl() {
        // Returns the active base URL when logging is enabled, otherwise the live one.
        // refreshAccessToken appends "oauth" directly, with no separator.
        return environment.isLoggingEnabled() ?
                /* Use the active server */
                stringProvider.getString(R.string.http_request_base_url_active) :
                /* Otherwise use the live server */
                stringProvider.getString(R.string.http_request_base_url_live);
    }

    /**
     * Indicates if the device currently has a network connection.
     * @return true if there is a connected active network, otherwise false
     */
    @Override
    public synchronized boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when there is no active network, and that counts as
        // not connected.
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Sends a request asynchronously.
     * @param requestBuilder Contains the api request
     * @param listener Will get called when the request has finished
     */
    @Override
    public void executeAsync(RequestBuilder requestBuilder, SessionListener listener) {
        /* Is there a url? */
        if (TextFormatter.isNullOrEmpty(requestBuilder.getUrl())) {
            // With no URL the listener is told synchronously on the caller's thread and nothing is
            // sent.
            listener.onConnectionFailed();
            return;
        }

        /* Build the request */
        Request okHttpRequest = buildOkHttpRequest(requestBuilder);

        /* Plain http is only sent in sandbox mode or when allowed offline */
        if (isPlainHttpBlocked(okHttpRequest, requestBuilder)) {
            // A blocked plain-http request also ends in onConnectionFailed, before any network
            // call.
            listener.onConnectionFailed();
            return;
        }

        /* Send the request */
        logger.log(this, "Starting request: " + requestBuilder.getUrl());
        // The result arrives on an OkHttp thread. RequestCallback decides whether to move it to
        // the main thread.
        httpClient.newCall(okHttpRequest).enqueue(new RequestCallback(this, requestBuilder, listener));
    }

    /**
     * Cancels all pending requests with the given tag, including the ones that ignore auth.
     * @param t Request tag
     */
    @Override
    public void cancelRequests(String t) {
        // Requests built with setIgnoreAuth carry the prefixed tag, so both forms are cancelled to
        // catch every request with this tag.
        httpClient.cancel(t);
        httpClient.cancel(IGNORE_AUTH_PREFIX + t);
    }

    /**
     * Synchronously sends a request, this will auth if necessary.
     * @param requestBuilder Contains the api request
     * @return The result of the request, null is returned if the request could not be made.
     */
    public HttpResponse executeSync(RequestBuilder requestBuilder) {
        /* Is there a url? */
        if (TextFormatter.isNullOrEmpty(requestBuilder.getUrl())) {
            // Null covers three cases: no URL, a blocked plain-http request and an IOException. A
            // non-2xx status still returns an HttpResponse.
            return null;
        }

        /* Build the request */
        Request okHttpRequest = buildOkHttpRequest(requestBuilder);

        /* Plain http is only sent in sandbox mode or when allowed offline */
        if (isPlainHttpBlocked(okHttpRequest, requestBuilder)) {
            return null;
        }

        /* Send the request */
        try {
            // Blocks the calling thread until the response arrives or an IOException is thrown.
            Response response = httpClient.newCall(okHttpRequest).execute();
            int code = response.code();
            String body = "";

            if (response.body() != null) {
                // The whole body is read into a string before closing, so it is held in memory.
                body = response.body().string();
                response.body().close();
            }

            return new HttpResponse(code, body);
        } catch (IOException ex) {
            /* Ignore any request errors */
            return null;
        }
    }

    /**
     * Attempts to - 'synchronously', refresh the users access token.
     * @return The new access token or null.
     */
    public synchronized String refreshAccessToken() {
        // Used both as the form key and as the grant_type value.
        final String REFRESH_TOKEN = "refresh_token";

        final Map<String, String> formFields = new HashMap<>();
        final String refreshToken = authStore.getString("Auth.RefreshToken");

        formFields.put(REFRESH_TOKEN, refreshToken);
        formFields.put("grant_type", REFRESH_TOKEN);

        final Map<String, String> headers = new HashMap<>();
        // This header replaces whatever Authorization header buildHeaders adds, because request
        // headers are applied last.
        headers.put("Authorization", "Basic " + getBasicAuthCredentials());

        final String url = NetworkClient.this.getBaseUrl() + "oauth";

        final RequestBuilder requestBuilder = RequestBuilder.newRequest()
                .setMethod(HttpMethod.Post)
                .setUrl(url)
                .setHeaders(headers)
                .setFormFields(formFields)
                .setIgnoreAuth(true);
        // Runs while holding this object's lock, so getToken and isLoggedIn on other threads wait
        // until the refresh finishes.
        HttpResponse httpResponse = this.executeSync(requestBuilder);

        // Only a 200 with a parsable, valid token updates storage. Any other outcome leaves the
        // stored session untouched and returns null.
        if (httpResponse != null && httpResponse.getCode() == 200) {
            String body = httpResponse.getBody();
            AccessTokenResponse accessTokenResponse = AuthJsonParser.parseToken(body);
            if (accessTokenResponse != null && accessTokenResponse.isValid()) {
                persistSession(accessTokenResponse);
                return accessTokenResponse.getAccessToken();
            }
        }

        return null;
    }

    /**
     * Builds and appends a list of ids to the specified base url.
     * @param baseUrl Request url
     * @param pathSegments Ids to append
     * @return The built url.
     */
    @Override
    public String buildUrl(String baseUrl, String... pathSegments) {
        // Example: baseUrl "/items" with "a b" and "7" gives "/items?ids=a+b,7".
        final String IDS = "ids";
        /* Append the ids query parameter */
        String url = baseUrl + "?" + IDS + "=";

        /* Append the values as csv values, stopping at the first null entry */
        for (int i = 0; i < pathSegments.length && pathSegments[i] != null; i++) {
            try {
                // Each id is form-encoded, so a comma inside an id becomes %2C and does not split
                // the list.
                url += URLEncoder.encode(pathSegments[i], "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                logger.log(this, "Unable to encode url");
            }
            if (i < (pathSegments.length - 1) && pathSegments[i + 1] != null) {
                url += ",";
            }
        }
        return url;
    }

    /**
     * Persists the users access tokens.
     * @param result Contains access tokens.
     */
    private void persistSession(AccessTokenResponse result) {
        // All four keys go through one putBundle call and match the keys removeStoredKeys clears.
        Bundle bundle = new Bundle();
        bundle.putString("Auth.UserProfileUrl", result.getLinks().getUser());
        bundle.putString("Auth.AccessToken", result.getAccessToken());
        bundle.putString("Auth.RefreshToken", result.getRefreshToken());
        // Stored as an absolute time in milliseconds, not the relative seconds the server sent.
        bundle.putLong("Auth.TokenExpiry", tokenExpiryTime(result.getExpiresIn()));
        authStore.putBundle(bundle);
    }

    /**
     * Calculates when the token expires.
     * @param expiresIn Token expiry timer (seconds)
     * @return Expiry timestamp
     */
    private long tokenExpiryTime(long expiresIn) {
        // Example: expiresIn 3600 at clock time 1,000,000 gives 1,000,000 + 3,600,000 = 4,600,000.
        return clock.currentTimeMillis() + expiresIn * 1000;
    }

    /**
     * Removes auth keys from storage.
     */
    private void removeStoredKeys() {
        // Must list the same keys persistSession writes, or their values survive sign-out.
        final List<String> keys = Arrays.asList("Auth.UserProfileUrl", "Auth.AccessToken", "Auth.RefreshToken", "Auth.TokenExpiry");
        authStore.removeKeys(keys);
    }

    /**
     * Checks whether the request must not be sent: it is plain http outside sandbox mode
     * and not allowed offline.
     * @param request Http request
     * @param requestBuilder Contains http options
     * @return true if the request must not be sent, otherwise false
     */
    private boolean isPlainHttpBlocked(Request request, RequestBuilder requestBuilder) {
        // True means block: outside sandbox mode, a non-https request is sent only when offline
        // use is allowed.
        return !environment.isSandbox() && !request.isHttps() && !requestBuilder.isOfflineAllowed();
    }

    private Request buildOkHttpRequest(RequestBuilder requestBuilder) {
        /* Build the Api Request object for OkHttp */
        Request.Builder okHttpBuilder = new Request.Builder();

        /* Configure the request tag (optionally prefix with "ignore auth" tag) */
        String tag = TextFormatter.nullToEmpty(requestBuilder.getTag());
        // The prefix is added even when the tag is empty, so an untagged ignore-auth request
        // carries the prefix alone.
        if (requestBuilder.isIgnoreAuth()) {
            tag = IGNORE_AUTH_PREFIX + tag;
        }
        if (!TextFormatter.isNullOrEmpty(tag)) {
            okHttpBuilder.tag(tag);
        }

        /* Add the request url */
        okHttpBuilder.url(requestBuilder.getUrl());

        /* Add the request method */
        switch (requestBuilder.getMethod()) {
            case Get:
                okHttpBuilder.get();
                int maxAge = requestBuilder.getCacheMaxAge();
                if (maxAge > 0) {
                    // Max-age and max-stale share the same number of seconds, 7200 by default.
                    okHttpBuilder.cacheControl(new CacheControl.Builder().maxAge(maxAge, TimeUnit.SECONDS).maxStale(maxAge, TimeUnit.SECONDS).build());
                }
                break;
            case Head:
                okHttpBuilder.head();
                break;
            case Post:
                Map<String, String> formFields = requestBuilder.getFormFields();
                FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
                if (formFields != null) {
                    for (String key : formFields.keySet()) {
                        formEncodingBuilder.add(key, formFields.get(key));
                    }
                }
                okHttpBuilder.post(formEncodingBuilder.build());
                break;
        }


        /* Add headers which must be retrieved/parsed on-demand */
        Map<String, String> headers = buildHeaders(requestBuilder.isAuthRequired());
        // Defaults are applied first. header() replaces, so the request-specific headers below
        // override any default of the same name.
        for (String key : headers.keySet()) {
            okHttpBuilder.header(key, headers.get(key));
        }

        /* Add any request specific headers */
        Map<String, String> requestHeaders = requestBuilder.getHeaders();
        if (requestHeaders != null) {
            for (String key : requestHeaders.keySet()) {
                okHttpBuilder.header(key, requestHeaders.get(key));
            }
        }

        return okHttpBuilder.build();
    }

    /**
     * Builds an http headers collection.
     * @param authRequired Whether a stored access token should be used for authorization
     * @return Http headers collection
     */
    private Map<String, String> buildHeaders(boolean authRequired) {
        // Rebuilt for every request, so location, language, token and device details are read
        // fresh each time.
        final Map<String, String> headers = new HashMap<>();

        /* Add the "Accepts" header */
        headers.put("Accept", "application/vnd.dradevex.*+json;version=2.1");

        /* Add the "geo location" header */
        String geoPos = geoLocator.getLocationString();
        if (!TextFormatter.isNullOrEmpty(geoPos)) {
            headers.put("Geo-Position", geoPos);
        }

        /* Add the accepted languages header */
        headers.put("Accept-Language", Locale.getDefault().getLanguage());

        /* Build the user-agent header */
        DeviceInfo deviceInfo = new DeviceInfo(context);

        String userAgentId = stringProvider.getString(R.string.app_user_agent_id);
        if (TextFormatter.isNullOrEmpty(userAgentId)) {
            // Thrown during every request build, so a missing id makes executeAsync and executeSync
            // throw instead of returning or calling back.
            throw new IllegalArgumentException("No user agent id specified");
        }

        // A missing package leaves this at 0, which leads to the exception below.
        int versionCode = 0;
        try {
            android.content.pm.PackageManager manager = context.getPackageManager();
            android.content.pm.PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            /* NO-OP */
        }

        if (versionCode == 0) {
            throw new IllegalArgumentException("App version not found");
        }

        final String DELIMITER = "; ";
        final String KEY_VALUE_DELIMITER = "=";
        // Example shape: "app 42 (platform; os; res=1080x1920; bluetooth=on; gps=true)". The wifi
        // and carrier parts are added only when non-null.
        StringBuilder builder = new StringBuilder(userAgentId).append(" ").append(versionCode);

        builder.append(" (")
                .append(deviceInfo.getPlatform()).append(DELIMITER)
                .append(deviceInfo.getOsVersion()).append(DELIMITER)
                .append("res").append(KEY_VALUE_DELIMITER).append(deviceInfo.getScreenWidth()).append("x").append(deviceInfo.getScreenHeight());

        if (deviceInfo.getWifiInfo() != null) {
            builder.append(DELIMITER).append("wifi").append(KEY_VALUE_DELIMITER).append(deviceInfo.getWifiInfo());
        }

        if (deviceInfo.getCarrier() != null) {
            builder.append(DELIMITER).append("carrier").append(KEY_VALUE_DELIMITER).append(deviceInfo.getCarrier());
        }

        builder.append(DELIMITER).append("bluetooth").append(KEY_VALUE_DELIMITER).append(deviceInfo.getBluetoothState());
        builder.append(DELIMITER).append("gps").append(KEY_VALUE_DELIMITER).append(geoLocator.isGpsEnabled());
        builder.append(")");
        headers.put("User-Agent", builder.toString());

        /* Add token key */
        String token = getToken();
        // With no stored token, or when auth is not required, the request falls back to Basic
        // credentials, so an Authorization header is always present.
        if (authRequired && !TextFormatter.isNullOrEmpty(token)) {
            headers.put("Authorization", "Bearer " + token);
        } else {
            /* Default header if no stored auth token, use basic auth */
            headers.put("Authorization", "Basic " + getBasicAuthCredentials());
        }
        headers.put("X-Device-Id", deviceInfo.getDeviceId());

        return headers;
    }

    /**
     * @return a base64 string of api credentials
     */
    final String getBasicAuthCredentials() {
        final String apiKey = stringProvider.getString(R.string.app_api_key);

        // NO_WRAP keeps the Base64 output on one line, as a header value needs.
        return Base64.encodeToString(apiKey.getBytes(), Base64.NO_WRAP);
    }

    /**
     * True if the users token expires in less than 2 minutes, otherwise false.
     * @return true if the users token expires in less than 2 minutes, otherwise false.
     */
    final boolean isTokenExpiring2() {
        boolean isLoggedIn = isLoggedIn();
        long lastAuthTime = authStore.getLong("Auth.TokenExpiry", 0);
        // 120000 ms is two minutes. Example: an expiry at 500,000 gives 380,000, and from then on
        // the token counts as expiring. A missing expiry reads as 0, so any logged-in user counts
        // as expiring.
        long expiryDate = lastAuthTime - 120000;
        long currentTime = clock.currentTimeMillis();
        return isLoggedIn && expiryDate <= currentTime;
    }

    boolean isIgnoreAuthTag(Object object) {
        // Only String tags that start with the prefix match; other tag objects never do.
        return object != null && object instanceof String && ((String) object).startsWith(IGNORE_AUTH_PREFIX);
    }

    /* Tag prefix added to requests that ignore any stored auth keys */
    private final static String IGNORE_AUTH_PREFIX = "!IGNORE_AUTH!";
}
