/*
 * Stand-in: the replacement server for the content API and the Trice API, written for this project.
 * This part is the content API (the sdk's NetworkClient, base URL https://localhost:8443/api/).
 */
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * GET ?ids=<url>,<url>... (each URL's answer under its URL), the entity paths and links (ContentData), POST oauth
 * (grant_type dradevex or refresh_token), GET user/<id> (the profile, Bearer only), POST tickets (user_email).
 * Every request carries Authorization: Basic (app_api_key of auth.json) or Bearer (a token this server issued and
 * that has not expired), else 401.
 */
final class ContentApi implements HttpHandler {

    /** What a path answers: a status and a JSON body. */
    record Answer(int status, JsonElement body) {
    }

    /** A signed-in user's access token. */
    private record Token(String userId, long expiresAt) {
    }

    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final ContentData content = new ContentData();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = answer(exchange);
        } catch (RuntimeException ex) {
            ReplacementServer.log("api " + exchange.getRequestURI() + ": " + ex);
            answer = problem(500, "Server error", String.valueOf(ex.getMessage()));
        }
        ReplacementServer.sendJson(exchange, answer.status(), answer.body());
    }

    private Answer answer(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String user = bearerUser(authorization);
        if (user == null && !isAppKey(authorization)) {
            return problem(401, "Unauthorized", "The access token is unknown or has expired.");
        }
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = ReplacementServer.form(exchange);
            if (path.equals("oauth")) {
                return oauth(form);
            } else if (path.equals("tickets")) {
                return tickets(form.get("user_email"));
            }
            return problem(404, "Not found", "No such call: POST " + path);
        }
        String rawQuery = exchange.getRequestURI().getRawQuery();
        String geoPosition = exchange.getRequestHeaders().getFirst("Geo-Position");
        if (path.isEmpty() && rawQuery != null && rawQuery.startsWith("ids=")) {
            return batch(rawQuery.substring("ids=".length()), user, geoPosition);
        }
        return get(path, user, geoPosition);
    }

    /** One object keyed by each requested URL (form-encoded, comma separated) with that URL's answer. */
    private Answer batch(String ids, String user, String geoPosition) throws IOException {
        JsonObject answers = new JsonObject();
        for (String id : ids.split(",")) {
            String url = URLDecoder.decode(id, StandardCharsets.UTF_8);
            String path = URI.create(url).getPath();
            Answer answer = url.startsWith(ReplacementServer.ROOT + "api/") ? get(path.substring("/api/".length()), user, geoPosition)
                    : problem(404, "Not found", "Not a URL of this server: " + url);
            answers.add(url, answer.body());
        }
        return new Answer(200, answers);
    }

    private Answer get(String path, String user, String geoPosition) throws IOException {
        if (path.startsWith("user/")) {
            return profile(path.substring("user/".length()), user);
        }
        JsonElement found = content.get(path, geoPosition);
        return found == null ? problem(404, "Not found", "Nothing at " + path) : new Answer(200, found);
    }

    private Answer oauth(Map<String, String> form) throws IOException {
        JsonObject user;
        if ("dradevex".equals(form.get("grant_type"))) {
            user = user("email", form.get("username"));
            if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
                return problem(400, "Invalid grant", "The e-mail address or the password is incorrect.");
            }
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            String userId;
            synchronized (this) {
                userId = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
            }
            user = userId == null ? null : user("id", userId);
            if (user == null) {
                return problem(400, "Invalid grant", "The refresh token is unknown or has been used.");
            }
        } else {
            return problem(400, "Unsupported grant type", "The grant type " + form.get("grant_type") + " is not supported.");
        }
        int expiresIn = ReplacementServer.readJson("auth.json").getAsJsonObject().get("expires_in").getAsInt();
        String userId = user.get("id").getAsString();
        String accessToken = newToken();
        String refreshToken = newToken();
        synchronized (this) {
            accessTokens.put(accessToken, new Token(userId, System.currentTimeMillis() + expiresIn * 1000L));
            refreshTokens.put(refreshToken, userId);
        }
        JsonObject links = new JsonObject();
        links.addProperty("user", ReplacementServer.ROOT + "api/user/" + userId);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", accessToken);
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", expiresIn);
        token.addProperty("refresh_token", refreshToken);
        token.add("_links", links);
        return new Answer(200, token);
    }

    private Answer profile(String userId, String bearerUser) throws IOException {
        if (bearerUser == null) {
            return problem(401, "Unauthorized", "Sign in to see a profile.");
        }
        if (!bearerUser.equals(userId)) {
            return problem(403, "Forbidden", "This profile belongs to another user.");
        }
        JsonObject user = user("id", userId);
        JsonObject images = new JsonObject();
        images.add("low", user.get("image_low"));
        images.add("normal", user.get("image_normal"));
        JsonObject links = new JsonObject();
        links.add("image_profile", images);
        JsonObject profile = new JsonObject();
        profile.add("email", user.get("email"));
        profile.add("first_name", user.get("first_name"));
        profile.add("last_name", user.get("last_name"));
        profile.add("_links", links);
        return new Answer(200, profile);
    }

    private Answer tickets(String email) throws IOException {
        JsonObject user = user("email", email);
        JsonObject tickets = new JsonObject();
        tickets.add("my_tickets", user == null || !user.has("tickets") ? new JsonArray() : user.get("tickets"));
        return new Answer(200, tickets);
    }

    /** The user whose field key equals value (e-mail compared without case), or null. */
    private JsonObject user(String key, String value) throws IOException {
        for (JsonElement element : ReplacementServer.readJson("users.json").getAsJsonArray()) {
            String field = element.getAsJsonObject().get(key).getAsString();
            if (key.equals("email") ? field.equalsIgnoreCase(value) : field.equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user of a Bearer token this server issued and that has not expired, or null. */
    private synchronized String bearerUser(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        Token token = accessTokens.get(authorization.substring("Bearer ".length()));
        if (token == null || token.expiresAt() < System.currentTimeMillis()) {
            return null;
        }
        return token.userId();
    }

    private boolean isAppKey(String authorization) throws IOException {
        String key = ReplacementServer.readJson("auth.json").getAsJsonObject().get("app_api_key").getAsString();
        return ("Basic " + Base64.getEncoder().encodeToString(key.getBytes(StandardCharsets.UTF_8))).equals(authorization);
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** An ErrorResponse {title, detail} with a non-2xx status. */
    private static Answer problem(int status, String title, String detail) {
        JsonObject error = new JsonObject();
        error.addProperty("title", title);
        error.addProperty("detail", detail);
        return new Answer(status, error);
    }
}
