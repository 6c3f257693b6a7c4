/*
 * Shows an error message passed in the launching intent and lets the user send it by email.
 * onCreate stores the "error" extra in errorMessage and shows it in the text view. A tap on the
 * button reaches onClick, which calls sendErrorEmail; that method builds an ACTION_SEND intent
 * whose body ends with the same stored message.
 */
package nz.co.dradevex.sdk.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;

public class CrashReportActivity extends Activity  implements View.OnClickListener{

    private TextView errorText;
    private String errorMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(Layout.activity_crash_report);
        errorText = (TextView) findViewById(ResourceIds.errorDisplayText);

        // If the intent has no "error" extra this is null, so the text view shows nothing and the
        // string concatenation in the email body adds the word "null".
        errorMessage = getIntent().getStringExtra("error");
        errorText.setText(errorMessage);

        Button sendErrorLogButton = (Button) findViewById(ResourceIds.button);
        sendErrorLogButton.setOnClickListener(this);
    }


    // SEND ERROR EMAIL

    @Override
    public void onClick(View view) {
        sendErrorEmail();
    }

    private void sendErrorEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The intent does not have a URI, so declare the MIME type
        emailIntent.setType("text/plain");
        // EXTRA_EMAIL takes a String array, so the single recipient is wrapped in a one-element
        // array.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"crash.reports@company.example"}); // recipients
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "MyApp log file");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Log file attached.\n\n\n\n" + errorMessage);

        // Hands the send intent to whichever installed app handles text/plain sends.
        startActivity(emailIntent);
    }
}
