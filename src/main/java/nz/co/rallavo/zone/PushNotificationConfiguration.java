package nz.co.rallavo.zone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

import nz.co.rallavo.utils.TriceLog;

/**
 * A data class for the push notification configuartion that is sent by Trice CMS service.
 */
class PushNotificationConfiguration implements Parcelable {
    private static final String TAG = PushNotificationConfiguration.class.getSimpleName();

    /*
        List of intents that can be used when a trigger is fired to build a notification.
     */
    @SerializedName("intents")
    private ArrayList<IntentConfiguration> mIntentsConfiguration;

    /*
       The default intent to open when a push notification trigger is fired.
     */
    @SerializedName("default_intent")
    private String mDefaultIntent;

    /**
     * The resource id of the default small icon (status bar icon and content view).
     */
    @SerializedName("default_small_icon")
    private int mDefaultSmallIcon = -1;

    /**
     * The resource id of the default large icon.
     */
    @SerializedName("default_large_icon")
    private int mDefaultLargeIcon = -1;

    /**
     * GSON calls this no-argument constructor, so a JSON document without "intents" leaves an
     * empty list, not null.
     */
    public PushNotificationConfiguration() {
        this.mIntentsConfiguration = new ArrayList<IntentConfiguration>();
    }

    /**
     * Fields must be read in the order writeToParcel() writes them: default intent first, then the
     * list. The icon ids are not parcelled, so a restored copy has -1 for both icons.
     */
    protected PushNotificationConfiguration(Parcel in) {
        mDefaultIntent = in.readString();
        mIntentsConfiguration = new ArrayList<IntentConfiguration>();
        in.readList(mIntentsConfiguration, IntentConfiguration.class.getClassLoader());
    }

    /**
     * Method used to instantiate parcelable objects.
     */
    public static final Creator<PushNotificationConfiguration> CREATOR = new Creator<PushNotificationConfiguration>() {
        @Override
        public PushNotificationConfiguration createFromParcel(Parcel in) {
            return new PushNotificationConfiguration(in);
        }

        @Override
        public PushNotificationConfiguration[] newArray(int size) {
            return new PushNotificationConfiguration[size];
        }
    };

    /**
     * @return The default intent to open when a push notification is fired.
     */
    public Class<?> getDefaultIntent() {
        Class<?> defaultIntent = null;
        try {
            // Returns null when no class name is stored, and null with only a log message when the
            // stored class name does not resolve.
            if (this.mDefaultIntent != null)
                defaultIntent = Class.forName(this.mDefaultIntent);
        }
        catch (ClassNotFoundException e) {
            TriceLog.e(TAG,"Default intent class not found " + this.mDefaultIntent);
        }
        return defaultIntent;
    }

    /**
     *
     * @param uid The uid of the intent to get.
     * @return The intent associated with the uid.
     */
    public IntentConfiguration getIntent(String uid) {
        IntentConfiguration intent = null;
        // The first entry with a matching uid wins when uids are duplicated. Returns null when
        // none match. uid itself must not be null.
        for (IntentConfiguration intentConfiguration : mIntentsConfiguration) {
            if (uid.equals(intentConfiguration.getUid())) {
                intent = intentConfiguration;
                break;
            }
        }
        return intent;
    }

    /**
     * @param defaultIntent The string representation of the default intent.
     */
    public void setDefaultIntent(String defaultIntent) {
        this.mDefaultIntent = defaultIntent;
    }

    /**
     * @return List of Intents used to build the notification when a trigger is fired.
     */
    public ArrayList<IntentConfiguration> getIntents() {
        // Returns the live list, not a copy. Changes made through it alter this configuration.
        return mIntentsConfiguration;
    }

    /**
     * @param intent Intent object.
     */
    public void addIntent(IntentConfiguration intent) {
        this.mIntentsConfiguration.add(intent);
    }

    /**
     * Method used to flatten the object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor.
        dest.writeString(mDefaultIntent);
        dest.writeList(mIntentsConfiguration);
    }

    /**
     * Default parcelable function
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * @param smallIcon Resource id of the default small icon
     */
    public void setDefaultSmallIcon(int smallIcon) {
        this.mDefaultSmallIcon = smallIcon;
    }

    /**
     * @param largeIcon Resource id of the default large icon
     */
    public void setDefaultLargeIcon(int largeIcon) {
        this.mDefaultLargeIcon = largeIcon;
    }

    /**
     * @return The resource id of the default smallicon.
     */
    public int getDefaultSmallIcon() {
        // Returns -1 when no small icon was configured.
        return this.mDefaultSmallIcon;
    }

    /**
     * @return The resource id of the default large icon.
     */
    public int getDefaultLargeIcon() {
        // Returns -1 when no large icon was configured.
        return this.mDefaultLargeIcon;
    }
}
