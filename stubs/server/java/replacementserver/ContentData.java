/*
 * Stand-in: the replacement server for the content API and the Trice API, written for this project.
 * This part answers the content API's entity paths from entities.json.
 */
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Locale;

/**
 * entity/<type>/<uid> (an Entity), and its links: .../story (Entities: the stories of an exhibit, in order, each
 * stop of a tour with its place in the tour), .../exhibit (Entities: the exhibits whose parent it is), .../modules
 * (Modules: "data" and "_embed") and, for an organization, .../building (Buildings).
 * In entities.json, "parent", "stories", "modules", "buildings" and "tour_color" are this server's relations:
 * the answers carry the links, counts, tour places and embedded entities made from them instead.
 */
final class ContentData {

    private static final String[] RELATIONS = {"parent", "stories", "modules", "buildings", "tour_color"};

    /**
     * The answer of a GET path under /api/, or null when there is none.
     * @param geoPosition the request's Geo-Position header ("lat;lng;..."), or null
     */
    JsonElement get(String path, String geoPosition) throws IOException {
        String[] parts = path.split("/");
        if (parts.length < 3 || parts.length > 4 || !parts[0].equals("entity")) {
            return null;
        }
        JsonArray all = ReplacementServer.readJson("entities.json").getAsJsonArray();
        JsonObject entity = find(all, parts[2]);
        if (entity == null || !entity.get("type").getAsString().equals(parts[1])) {
            return null;
        }
        if (parts.length == 3) {
            return served(entity, all);
        }
        switch (parts[3]) {
            case "story":
                return stories(entity, all);
            case "exhibit":
                JsonArray exhibits = new JsonArray();
                for (JsonElement other : all) {
                    if (isExhibitOf(other.getAsJsonObject(), entity)) {
                        exhibits.add(served(other.getAsJsonObject(), all));
                    }
                }
                return data(exhibits);
            case "modules":
                return modules(entity, all, geoPosition);
            case "building":
                JsonArray buildings = new JsonArray();
                for (JsonElement uid : list(entity, "buildings")) {
                    JsonObject building = new JsonObject();
                    building.add("uid", uid);
                    buildings.add(building);
                }
                return data(buildings);
            default:
                return null;
        }
    }

    /** The stories of an entity in their order; on a tour each one carries its index, "Stop n of m" and the tour's colour. */
    private JsonObject stories(JsonObject entity, JsonArray all) {
        JsonArray uids = list(entity, "stories");
        JsonArray stories = new JsonArray();
        for (int i = 0; i < uids.size(); i++) {
            JsonObject story = served(find(all, uids.get(i).getAsString()), all);
            if (entity.has("tour_color")) {
                JsonObject tour = new JsonObject();
                tour.addProperty("index", String.valueOf(i + 1));
                tour.addProperty("position", "Stop " + (i + 1) + " of " + uids.size());
                tour.add("color", entity.get("tour_color"));
                JsonObject attributes = story.getAsJsonObject("attributes");
                if (!attributes.has("locale")) {
                    attributes.add("locale", new JsonObject());
                }
                attributes.getAsJsonObject("locale").add("tour", tour);
            }
            stories.add(story);
        }
        return data(stories);
    }

    /** The modules of an entity: a link block's entity_uid becomes its embedded entity, a location gets its distance from the device. */
    private JsonObject modules(JsonObject entity, JsonArray all, String geoPosition) {
        JsonArray modules = list(entity, "modules").deepCopy();
        for (JsonElement element : modules) {
            JsonObject module = element.getAsJsonObject();
            if (module.has("blocks")) {
                for (JsonElement block : module.getAsJsonArray("blocks")) {
                    JsonElement linked = block.getAsJsonObject().remove("entity_uid");
                    if (linked != null) {
                        JsonObject embed = new JsonObject();
                        embed.add("entity", served(find(all, linked.getAsString()), all));
                        block.getAsJsonObject().add("_embed", embed);
                    }
                }
            }
            if (module.get("type").getAsString().equals("location") && geoPosition != null) {
                String[] device = geoPosition.split(";");
                double km = TriceApi.haversineKm(Double.parseDouble(device[0]), Double.parseDouble(device[1]),
                        module.get("latitude").getAsDouble(), module.get("longitude").getAsDouble());
                module.addProperty("distance_text", km < 1 ? Math.round(km * 1000) + " m away" : String.format(Locale.US, "%.1f km away", km));
            }
        }
        JsonObject embed = new JsonObject();
        embed.add("entity", served(entity, all));
        JsonObject answer = data(modules);
        answer.add("_embed", embed);
        return answer;
    }

    /** The entity as the API shows it: its relations turned into counts and the links of its lists. */
    private JsonObject served(JsonObject entity, JsonArray all) {
        JsonObject shown = entity.deepCopy();
        for (String relation : RELATIONS) {
            shown.remove(relation);
        }
        int groups = 0;
        for (JsonElement other : all) {
            if (isExhibitOf(other.getAsJsonObject(), entity)) {
                groups++;
            }
        }
        shown.addProperty("story_count", list(entity, "stories").size());
        shown.addProperty("module_count", list(entity, "modules").size());
        shown.addProperty("group_count", groups);
        if (!shown.has("attributes")) {
            shown.add("attributes", new JsonObject());
        }
        String self = ReplacementServer.ROOT + "api/entity/" + entity.get("type").getAsString() + "/" + entity.get("uid").getAsString() + "/";
        JsonObject links = shown.getAsJsonObject("_links");
        links.addProperty("modules", self + "modules");
        links.addProperty("exhibit", self + "exhibit");
        links.addProperty("story", self + "story");
        return shown;
    }

    private static boolean isExhibitOf(JsonObject other, JsonObject entity) {
        return other.has("parent") && other.get("parent").getAsString().equals(entity.get("uid").getAsString());
    }

    private static JsonArray list(JsonObject entity, String relation) {
        return entity.has(relation) ? entity.getAsJsonArray(relation) : new JsonArray();
    }

    private static JsonObject find(JsonArray all, String uid) {
        for (JsonElement element : all) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject data(JsonArray items) {
        JsonObject answer = new JsonObject();
        answer.add("data", items);
        return answer;
    }
}
