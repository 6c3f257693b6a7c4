package nz.co.rallavo.zone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import nz.co.rallavo.utils.TriceLog;

/**
 * A class used to represent the intent configuration from the Trice CMS. It is Serializable, so
 * that a PushNotificationConfiguration holding it can be parcelled.
 */
class IntentConfiguration implements Serializable {
    private static final String TAG = IntentConfiguration.class.getSimpleName();

    /**
     * 'intent' - The string class name of the intent to launch.
     */
    @SerializedName("intent")
    private String mIntent;

    /**
     * 'uid' - The uid of the intent.
     */
    @SerializedName("uid")
    private String mUid;

    /**
     * Creates and initializes a new IntentConfiguration object.
     * Used by GSON for deserializing its JSON representation to an object.
     */
    public IntentConfiguration() {

    }

    /**
     * @param intent The Intent.
     */
    public void setIntent(String intent) {
        // Only the class name is stored. Resolving it is left to getIntent(), so a wrong name
        // shows up only there.
        this.mIntent = intent;
    }

    /**
     * @return The intent.
     */
    public Class<?> getIntent() {
        Class<?> intent = null;
        try {
            // When the class cannot be found, the error is only logged and null is returned, so
            // callers must handle null.
            intent = Class.forName(mIntent);
        }
        catch (ClassNotFoundException e) {
            TriceLog.e(TAG,e.getMessage());
        }
        return intent;
    }

    /**
     * @param uid The uid of the intent.
     */
    public void setUid(String uid) {
        this.mUid = uid;
    }

    /**
     * @return The uid of the intent.
     */
    public String getUid() {
        return this.mUid;
    }
}
