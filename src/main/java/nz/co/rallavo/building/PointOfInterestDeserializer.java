/*
 * Builds a point of interest from a JSON object by reading each known key independently. A key
 * that is absent or JSON null leaves the matching field at its default, so partial objects are
 * accepted. The two story keys have no dedicated fields and are stored in the custom data under
 * the same names they were read from.
 */
package nz.co.rallavo.building;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

class PointOfInterestDeserializer implements
JsonDeserializer<TricePointOfInterest>
{
    // Story constants
    private static final String STORY_IMG = "story_image";
    /**
     * These key names double as the custom-data keys, so code reading the custom data must look
     * them up by these same strings.
     */
    private static final String STORY_UID = "story_uid";
    @Override
    public TricePointOfInterest deserialize(JsonElement jsonElement,
                                            Type type,
                                            JsonDeserializationContext ctx)
    {
        // getAsJsonObject throws if the element is not a JSON object, for example an array or a
        // plain string.
        JsonObject jsonRoot = jsonElement.getAsJsonObject();
        TricePointOfInterest ret = new TricePointOfInterest();

        // Get json elements
        JsonElement uidElement = jsonRoot.get("marker_uid");
        JsonElement roomUidElement = jsonRoot.get("inside_room_uid");
        JsonElement typeElement = jsonRoot.get("type");
        JsonElement nameElement = jsonRoot.get("name");
        JsonElement coordinatesObject = jsonRoot.get("coordinates");
        JsonElement iconUrlElement = jsonRoot.get("marker_icon_url");
        JsonElement storyImageUrlElement = jsonRoot.get(STORY_IMG);
        JsonElement storyUidElement = jsonRoot.get(STORY_UID);

        // Parse json contents
        if (uidElement != null && ! uidElement.isJsonNull())
        {
            // getAsString also accepts numbers and booleans as text, so a numeric uid of 42
            // becomes "42".
            String uid = uidElement.getAsString();
            ret.mUid = uid;
        }
        if (roomUidElement != null && ! roomUidElement.isJsonNull())
        {
            String roomUid = roomUidElement.getAsString();
            ret.mRoomUid = roomUid;
        }
        if (typeElement != null && ! typeElement.isJsonNull())
        {
            String typeValue = typeElement.getAsString();
            ret.mType = typeValue;
        }
        if (nameElement != null && !nameElement.isJsonNull())
        {
            String name = nameElement.getAsString();
            ret.mName = name;
        }
        if (iconUrlElement != null && !iconUrlElement.isJsonNull())
        {
            String iconUrl = iconUrlElement.getAsString();
            ret.mIconUrl = iconUrl;
        }
        if (coordinatesObject != null && ! coordinatesObject.isJsonNull())
        {
            // Coordinates must be an object with numeric x and y. If either key is absent, get
            // returns null and the getAsInt call fails, which aborts the whole deserialization.
            int x = coordinatesObject.getAsJsonObject().get("x").getAsInt();
            int y = coordinatesObject.getAsJsonObject().get("y").getAsInt();
            ret.mCoordinates = new TriceCoordinate(x, y);
        }
        if (storyImageUrlElement != null && ! storyImageUrlElement.isJsonNull())
        {
            String storyImg = storyImageUrlElement.getAsString();
            // Story values go into custom data rather than a field, keyed by the same constant
            // used to read them.
            ret.getCustomData().addCustomData(STORY_IMG, storyImg);
        }
        if (storyUidElement != null && ! storyUidElement.isJsonNull())
        {
            String storyUid = storyUidElement.getAsString();
            ret.getCustomData().addCustomData(STORY_UID, storyUid);
        }
        return ret;
    }
}
