package nz.co.dradevex.sdk.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.features.signin.ui.SignInActivity;
import nz.co.dradevex.testing.TestDevice;

/** The account screens as a user works them: typing into the sign-in card, reading lists and started screens. */
final class Screens {

    private Screens() {
    }

    /** The sdk's stored session and profile. */
    static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("dradevex_sdk_preferences", Context.MODE_PRIVATE);
    }

    /** Opens the sign-in screen, waits for its card and types the e-mail and password (null leaves a field alone). */
    static SignInActivity signInScreen(String email, String password) {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().visible().get();
        TestDevice.waitFor("the sign-in card", () -> activity.findViewById(ResourceIds.module_sign_in_email_edit_text) != null);
        if (email != null) {
            ((EditText) activity.findViewById(ResourceIds.module_sign_in_email_edit_text)).setText(email);
        }
        if (password != null) {
            ((EditText) activity.findViewById(ResourceIds.module_sign_in_password_edit_text)).setText(password);
        }
        return activity;
    }

    /** Signs in through the sign-in screen and returns the screen it opened. */
    static Intent signIn(String email, String password) {
        SignInActivity activity = signInScreen(email, password);
        activity.findViewById(ResourceIds.module_sign_in_sign_in_button_container).performClick();
        return nextStarted(activity, "the screen after signing in");
    }

    /** Waits for the activity to start another one and returns its intent. */
    static Intent nextStarted(Activity activity, String what) {
        TestDevice.waitFor(what, () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The cards of a list once it holds more than its two spacer rows, laid out on a phone-sized screen. */
    static List<View> cards(Activity activity, int listId) {
        TestDevice.waitFor("the list's cards", () -> {
            RecyclerView list = (RecyclerView) activity.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 2;
        });
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> cards = new ArrayList<>();
        for (int i = 1; i < list.getChildCount() - 1; i++) {
            cards.add(list.getChildAt(i));
        }
        return cards;
    }

    /** The texts shown in a view and its visible children, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
