/*
 * Defines the base for module items in a list: each item holds a ModuleType and an owner id. The
 * type is set from a string that is matched to an enum constant regardless of case. The lowercase
 * string constants give the module names that isValidModule accepts, and each one matches one of
 * the enum constants.
 */
package nz.co.dradevex.sdk.AListItem;

import java.util.Locale;

public abstract class BaseModuleItem {
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String TEXT = "text";
    public static final String PRICE = "price";
    public static final String LINK = "link";
    public static final String LOCATION = "location";
    public static final String AUDIO = "audio";

    private ModuleType mType;
    private String mOwnerId;

    public ModuleType getModuleType() {
        return mType;
    }

    public void setModuleType(String type) {
        // Upper-casing with Locale.ENGLISH keeps the result from depending on the device locale.
        // An input such as "tour_story" becomes TOUR_STORY. A string with no matching constant
        // makes valueOf throw IllegalArgumentException, and a null string throws
        // NullPointerException.
        mType = ModuleType.valueOf(type.toUpperCase(Locale.ENGLISH));
    }

    public String getOwnerId() {
        return mOwnerId;
    }

    public void setOwnerId(String mOwnerId) {
        this.mOwnerId = mOwnerId;
    }

    /**
     * This is an exact, case-sensitive match against the seven constants above. A null module
     * throws NullPointerException.
     */
    public static boolean isValidModule(String module) {
        if (module.equals(IMAGE) || module.equals(VIDEO) || module.equals(TEXT) || module.equals(PRICE) || module.equals(LINK) || module.equals(LOCATION) || module.equals(AUDIO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * ModuleRecyclerAdapter looks up renderers by these ordinals, and each of the fourteen
     * constants has an entry there.
     */
    public enum ModuleType {
        STORY,
        TOUR_LANDING,
        TOUR_STORY,
        IMAGE,
        LINK,
        TEXT,
        PRICE,
        VIDEO,
        NO_CONNECTION,
        LOCATION,
        AUDIO,
        SIGN_IN,
        PROFILE_TICKETS,
        NO_TICKETS
    }
}
