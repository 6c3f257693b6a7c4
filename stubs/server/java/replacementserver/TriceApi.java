/*
 * Stand-in: the replacement server for the content API and the Trice API, written for this project.
 * This part is the Trice API (nz.co.rallavo's TriceRequest posts form fields to https://localhost:8443/trice/<path>).
 */
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * maps/building-list, maps/building, maps/markers from buildings.json; zones/fetch from zones.json (the zones
 * whose centre lies within "distance" km of the point); zones/ping, triggers/ping, beacons/ping recorded.
 * Every request must carry the api_key and username of trice.json, else {"error": true}.
 */
final class TriceApi implements HttpHandler {

    private static final double EARTH_RADIUS_KM = 6371.0;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/trice/".length());
            Map<String, String> form = ReplacementServer.form(exchange);
            JsonObject developer = ReplacementServer.readJson("trice.json").getAsJsonObject();
            if (!developer.get("api_key").getAsString().equals(form.get("api_key"))
                    || !developer.get("username").getAsString().equals(form.get("username"))) {
                ReplacementServer.sendJson(exchange, 403, error("Unknown api_key or username"));
                return;
            }
            JsonObject answer = answer(path, form);
            ReplacementServer.sendJson(exchange, answer == null ? 404 : 200, answer == null ? error("Unknown call " + path) : answer);
        } catch (RuntimeException ex) {
            ReplacementServer.log("trice " + exchange.getRequestURI() + ": " + ex);
            ReplacementServer.sendJson(exchange, 500, error(String.valueOf(ex.getMessage())));
        }
    }

    private JsonObject answer(String path, Map<String, String> form) throws IOException {
        switch (path) {
            case "maps/building-list":
                return buildingList();
            case "maps/building":
                return building(form.get("building_uid"));
            case "maps/markers":
                return markers(form.get("building_uid"), form.get("floor_uid"));
            case "zones/fetch":
                return zones(Double.parseDouble(form.get("latitude")), Double.parseDouble(form.get("longitude")),
                        Double.parseDouble(form.get("distance")));
            case "zones/ping":
                return ping(path, form, zone(form.get("zones_id")) != null);
            case "triggers/ping":
                return ping(path, form, trigger(zone(form.get("zones_id")), form.get("trigger_id")) != null);
            case "beacons/ping":
                return ping(path, form, beaconUuid(form.get("beacon")) != null);
            default:
                return null;
        }
    }

    private JsonObject buildingList() throws IOException {
        JsonArray briefs = new JsonArray();
        for (JsonElement building : buildings()) {
            JsonObject brief = building.getAsJsonObject().deepCopy();
            brief.remove("floors");
            briefs.add(brief);
        }
        JsonObject output = new JsonObject();
        output.add("buildings", briefs);
        return success(output);
    }

    private JsonObject building(String uid) throws IOException {
        JsonObject building = find(buildings(), "building_uid", uid);
        if (building == null) {
            return error("Unknown building " + uid);
        }
        building = building.deepCopy();
        for (JsonElement floor : building.getAsJsonArray("floors")) {
            floor.getAsJsonObject().remove("markers");
        }
        JsonArray list = new JsonArray();
        list.add(building);
        JsonObject output = new JsonObject();
        output.add("building", list);
        return success(output);
    }

    private JsonObject markers(String buildingUid, String floorUid) throws IOException {
        JsonObject building = find(buildings(), "building_uid", buildingUid);
        JsonObject floor = building == null ? null : find(building.getAsJsonArray("floors"), "floor_uid", floorUid);
        if (floor == null) {
            return error("Unknown floor " + floorUid + " of building " + buildingUid);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("floor_uid", floorUid);
        answer.add("markers", floor.get("markers"));
        JsonObject output = new JsonObject();
        output.add("floor", answer);
        return success(output);
    }

    private JsonObject zones(double latitude, double longitude, double distanceKm) throws IOException {
        JsonArray near = new JsonArray();
        for (JsonElement zone : ReplacementServer.readJson("zones.json").getAsJsonArray()) {
            JsonObject z = zone.getAsJsonObject();
            if (haversineKm(latitude, longitude, z.get("latitude").getAsDouble(), z.get("longitude").getAsDouble()) <= distanceKm) {
                near.add(z);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("error", false);
        answer.add("output", near);
        return answer;
    }

    /** Great-circle distance between two points, in km. */
    static double haversineKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }

    private JsonObject ping(String path, Map<String, String> form, boolean known) {
        if (!known) {
            return error("Unknown zone, trigger or beacon");
        }
        form.remove("api_key");
        form.remove("username");
        ReplacementServer.record(new ReplacementServer.Ping(path, form));
        JsonObject answer = new JsonObject();
        answer.addProperty("error", false);
        return answer;
    }

    private JsonObject zone(String zoneId) throws IOException {
        return find(ReplacementServer.readJson("zones.json").getAsJsonArray(), "zone_id", zoneId);
    }

    private JsonObject trigger(JsonObject zone, String triggerId) {
        return zone == null ? null : find(zone.getAsJsonArray("triggers"), "trigger_id", triggerId);
    }

    private String beaconUuid(String beaconJson) {
        if (beaconJson == null) {
            return null;
        }
        JsonElement uuid = JsonParser.parseString(beaconJson).getAsJsonObject().get("uuid");
        return uuid == null || uuid.isJsonNull() ? null : uuid.getAsString();
    }

    private JsonArray buildings() throws IOException {
        return ReplacementServer.readJson("buildings.json").getAsJsonArray();
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            JsonElement id = item.getAsJsonObject().get(key);
            if (id != null && id.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject success(JsonObject output) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", false);
        answer.add("output", output);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", true);
        answer.addProperty("message", message);
        return answer;
    }
}
