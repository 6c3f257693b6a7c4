/*
 * Shows the text passed in the "msg" extra of its launching intent, which TriceNotificationAction
 * sets, in the layout's text view. The activity closes when the user touches outside its window.
 */
package nz.co.rallavo.zone.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import nz.co.rallavo.R;
import nz.co.rallavo.zone.action.TriceNotificationAction;

public class TriceNotificationActivity extends Activity {

	private static final String TAG = TriceNotificationActivity.class.getSimpleName();
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.trice_notification_activity);

        TextView msg = (TextView) findViewById(R.id.notification_msg);
        msg.setText(getIntent().getStringExtra(TriceNotificationAction.MESSAGE));
        
        setFinishOnTouchOutside(true);
    }

}
