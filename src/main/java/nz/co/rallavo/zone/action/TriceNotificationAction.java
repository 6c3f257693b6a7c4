/*
 * Shows a text message to the user when its trigger fires. If the app is visible it starts the
 * given activity directly; otherwise it posts a system notification that opens that activity when
 * tapped. The constructor resolves both icons with fallbacks and prebuilds the notification.
 * onActionTriggered adds the message as the "msg" extra and picks the path. The context, builder
 * and notification manager are set only when both the context and intent given to the constructor
 * are non-null.
 */
package nz.co.rallavo.zone.action;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import nz.co.rallavo.core.application.TriceLifeCycleHandler;
import nz.co.rallavo.utils.TriceLog;
import nz.co.rallavo.zone.TriceAction;

public class TriceNotificationAction extends TriceAction {

	public static final String MESSAGE = "msg";
	private static final String TAG = TriceNotificationAction.class.getSimpleName();
	private Context mContext;
	private NotificationManager mNotificationManager;
	private NotificationCompat.Builder mBuilder;
	/**
	 * The only field marked for Gson, under the JSON name "message".
	 */
	@SerializedName("message")
	@Expose
	private String mMessage;
	private Intent mIntent;
		
	public TriceNotificationAction(Context context, String message, Intent intent, int smallIconResId, int largeIconResId) {
		mMessage = message;
		if (context != null) {
			if (intent != null) {
				mContext = context;
				try {
					int icon = smallIconResId;
					try {
						// getDrawable throws for an unknown id, so a bad small icon falls back to
						// the application's own icon.
						context.getResources().getDrawable(icon);
					} catch (Exception ex) {
						ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), 0);
						icon = info.icon;
						TriceLog.e("Resource id for small icon does not exist.");
					}
					Bitmap largeIcon;
					// decodeResource returns null, not an exception, for an unknown id, so null takes
					// the fallback to the small icon.
					try {
						largeIcon = BitmapFactory.decodeResource(context.getResources(), largeIconResId);
						if (largeIcon == null)
							throw new IllegalArgumentException();
					} catch (Exception ex) {
						largeIcon = BitmapFactory.decodeResource(context.getResources(), icon);
						TriceLog.e("Resource id for large icon does not exist.");
					}
					mBuilder = new NotificationCompat.Builder(context)
				    	.setSmallIcon(icon)
				    	.setLargeIcon(largeIcon)
				    	.setContentTitle(mMessage)
				    	.setContentText(mMessage);	
					mIntent = intent;			
					mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					mBuilder.setAutoCancel(true);
				} catch (PackageManager.NameNotFoundException ex) {
					TriceLog.e(TAG, ex.getMessage());
				}
			}
		}
	}

	public void setIntent(Intent intent) {
		mIntent = intent;
	}
	
	@Override
	protected void onActionTriggered() {
		mIntent.putExtra(MESSAGE, mMessage);
		if (TriceLifeCycleHandler.isApplicationVisible()) {
			try {
				// Starting an activity from a non-activity context can fail without
				// FLAG_ACTIVITY_NEW_TASK, so the retry adds that flag.
				mContext.startActivity(mIntent);
			} catch (Exception ex) {
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(mIntent);
			}
		} else {
			// Null when the constructor skipped setup, and then nothing is shown while the app is
			// hidden.
			if (mNotificationManager != null) {	
				// A unique action on each call stops the PendingIntent from matching an earlier
				// one, because extras are ignored when intents are compared.
				mIntent.setAction(Long.toString(System.currentTimeMillis()));							
				PendingIntent pendingIntent = null;

				// When the app has been destroyed, the launch activity is stacked under the
				// target, so going back from it stays inside the app.
				if (TriceLifeCycleHandler.isApplicationDestroyed()) {
					Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
				    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				    // add the intents to open a parent activity
	                pendingIntent = PendingIntent.getActivities(mContext, 0, new Intent[]{launchIntent, mIntent}, PendingIntent.FLAG_UPDATE_CURRENT);
			    } else {
			    	pendingIntent =  PendingIntent.getActivity(mContext, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			    }	
				mBuilder.setContentIntent(pendingIntent);
				
				int id;
				try {
					// The notification id comes from the trigger uid. A UUID string is hashed; any
					// other uid is parsed as a decimal integer, so "42" gives id 42. The same
					// trigger therefore replaces its earlier notification.
					id = UUID.fromString(getTrigger().getUid()).hashCode();
				} catch (Exception ex) {
					id = Integer.valueOf(getTrigger().getUid());
				}
				mNotificationManager.notify(id, mBuilder.build());
			}
		}
	}
	
	public String getMessage() {
		return mMessage;
	}
	
}
