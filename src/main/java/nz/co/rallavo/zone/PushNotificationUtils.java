/*
 * Builds a PushNotificationConfiguration from an XML resource that the app names in its manifest
 * meta-data, falling back to a fixed default when the file is absent or malformed.
 * getPushNotificationConfiguration walks the XML pull events once, keeping two flags for whether
 * it is inside PushNotifications and whether a Trigger is waiting for its Intent. Each Trigger id
 * is paired with the next Intent name into an IntentConfiguration, and short class names are
 * expanded by getIntent before they are stored.
 */
package nz.co.rallavo.zone;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import nz.co.rallavo.utils.TriceLog;

/**
 * Provides static utility methods used for preparing the configuration
 * of push notifications.
 */
class PushNotificationUtils {

    // nested tags within push notifications tag
    private static final String PUSH_NOTIFICATIONS = "PushNotifications";
    /**
     * Only honoured inside PushNotifications; seen anywhere else it discards everything parsed so
     * far and returns the default configuration.
     */
    private static final String DEFAULT_INTENT = "DefaultIntent";
    /**
     * Opens a pairing: its id attribute becomes the uid of the IntentConfiguration that the
     * following Intent tag completes.
     */
    private static final String TRIGGER = "Trigger";
    private static final String INTENT = "Intent";

    // tag attribute names
    private static final String ID = "id";
    /**
     * Attribute names are checked only at index 0, so the expected attribute must be the first one
     * on its tag.
     */
    private static final String NAME = "name";

    // tag
    private static final String TAG = PushNotificationUtils.class.getSimpleName();

    /**
     * Generates the push notification configuration form the local notification XML file.
     * @param context Context object.
     * @return The Push notification configuration.
     */
    protected static PushNotificationConfiguration getPushNotificationConfiguration(Context context) {
        String intent;

        PushNotificationConfiguration prefs = new PushNotificationConfiguration();
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data entry yields null, and unboxing it for getXml throws
            // NullPointerException, which the outer catch turns into the default configuration.
            Integer notificationSettings = (Integer) appInfo.metaData
                    .get("trice_push_notification_conf");
            XmlResourceParser confParser = context.getResources().getXml(notificationSettings);
            // Steps past the start of the document so the loop begins at the first real event.
            confParser.next();
            int eventType = confParser.getEventType();
            IntentConfiguration currentIntentConf = null;
            // inPushNotifications is true only between the opening and closing PushNotifications tags.
            boolean inPushNotifications = false;
            boolean inIntent = false;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    TriceLog.d(TAG,"TAG=" + confParser.getName());

                    if (confParser.getName().equals(PUSH_NOTIFICATIONS)) {
                        inPushNotifications = true;
                    }
                    if (confParser.getName().equals(DEFAULT_INTENT)) {
                        if (inPushNotifications) {
                            if (confParser.getAttributeCount() > 0 &&
                                    confParser.getAttributeName(0).equals(NAME)) {
                                intent = confParser.getAttributeValue(0);
                                TriceLog.d(TAG,"DefaultIntent=" + intent);
                                prefs.setDefaultIntent(getIntent(context, intent));
                            }
                            else {
                                TriceLog.e(TAG,
                                        "DefaultIntent not found, must be <DefaultIntent name=\"packageName.Intent or .Intent\"/>");
                            }
                        } else {
                            TriceLog.e(TAG,
                                    "Wrong configuration file structure, using default configuration.");

                            // Wrong configuration file, the to open on push notification must
                            // be declared within the <PushNotifications>
                            return loadDefaultConfiguration();
                        }
                    }
                    else {
                        // A Trigger outside PushNotifications is skipped, leaving inIntent false,
                        // so a following Intent tag throws.
                        if (confParser.getName().equals(TRIGGER)) {
                            if (inPushNotifications) {
                                currentIntentConf = new IntentConfiguration();
                                try {
                                    // A Trigger without a leading id attribute still sets
                                    // inIntent, but its uid stays null, so the next Intent throws
                                    // and the whole file falls back to the default.
                                    if (confParser.getAttributeCount() > 0 &&
                                            confParser.getAttributeName(0).equals(ID)) {
                                        TriceLog.d(TAG,"UUID=" + confParser.getAttributeValue(0));

                                        currentIntentConf.setUid(confParser.getAttributeValue(0));

                                    }

                                    inIntent = true;
                                }

                                catch (Exception ex) {
                                    TriceLog.e(TAG,ex.getMessage());
                                    inIntent = true;
                                }
                            }
                        }
                        else {
                            if (confParser.getName().equals(INTENT)) {
                                // The !inIntent test comes first, so when no Trigger has been seen
                                // the null currentIntentConf is never dereferenced.
                                if (!inIntent || currentIntentConf.getUid() == null) {
                                    throw new Exception("Wrong Trigger TAG, must be <Trigger id=\"trigger_id\">");
                                }
                                if (confParser.getAttributeCount() > 0
                                        && confParser.getAttributeName(0).equals(NAME)) {
                                    intent = confParser.getAttributeValue(0);
                                    TriceLog.d(TAG,"Intent=" + intent);

                                    currentIntentConf.setIntent(getIntent(context, intent));

                                    prefs.addIntent(currentIntentConf);
                                    // Resetting both values means each Trigger is paired with at
                                    // most one Intent; a second Intent without a new Trigger
                                    // throws.
                                    currentIntentConf = null;
                                    inIntent = false;

                                } else {
                                    throw new Exception(
                                            "Wrong Intent TAG, must be <Intent name=\"packageName.Intent or .Intent\"/>");
                                }
                            }
                        }
                    }
                }
                else {
                    // Only the closing PushNotifications tag matters; closing Trigger and Intent
                    // tags change no state.
                    if (eventType == XmlPullParser.END_TAG) {
                        if (confParser.getName().equals(PUSH_NOTIFICATIONS)) {
                            inPushNotifications = false;
                        }
                    }
                }
                eventType = confParser.next();
            }
        } catch (Exception ex) {

            // Empty = something went wrong.
            return loadDefaultConfiguration();
        }

        return prefs;
    }

    /**
     * The default has no trigger intents and keeps both icon ids at -1, so only the default intent
     * is set.
     */
    private static PushNotificationConfiguration loadDefaultConfiguration() {
        // Set up default config
        PushNotificationConfiguration prefs = new PushNotificationConfiguration();
        prefs.setDefaultIntent("nz.co.rallavo.zone.activity.TriceNotificationActivity");

        TriceLog.v("Configuration file not found, using default configuration");
        return prefs;
    }

    private static String getIntent(Context context, String intent) {
        // A name starting with a dot is relative to the app package, e.g. ".MainActivity" in
        // package "com.example.app" becomes "com.example.app.MainActivity"; any other name is
        // returned unchanged.
        if (intent.charAt(0) == '.') {
            intent = context.getPackageName() + intent;
        }
        return intent;
    }
}
