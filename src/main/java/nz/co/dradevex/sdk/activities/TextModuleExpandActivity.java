/*
 * Shows the full text of a text module, built row by row from the ModuleBlock list in the intent,
 * with the card given the caller's shared-element transition name. The toggle starts with the
 * show-less label. Back press calls collapseText, which switches the label to show-more and posts
 * TextExpandHideRunnable after PageAnimator.DURATION; onCollapseFinished then closes the screen
 * through the return transition.
 */
package nz.co.dradevex.sdk.activities;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.models.module.ModuleBlock;
import nz.co.dradevex.sdk.transitions.PageAnimator;

public class TextModuleExpandActivity extends FragmentHostActivity {

    private final static String logTag = TextModuleExpandActivity.class.getSimpleName();
    ScrollView scrollView;
    private TextView toggleView;
    /**
     * Kept in a field because it is only needed later in collapseText; the show-less label is used
     * once at start.
     */
    private String showMoreLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_text_module_expand);
        //hide header
        findViewById(ResourceIds.module_header_header_container).setVisibility(View.GONE);
        scrollView = (ScrollView) findViewById(ResourceIds.activity_text_module_expand_scroll_view);
        //get blocks
        ArrayList<ModuleBlock> blocks = getIntent().getParcelableArrayListExtra("text_module_dialog_blocks");
        String title = getIntent().getStringExtra("text_module_title");
        //get labels
        String showLessString = getIntent().getStringExtra("show_less_text");
        this.showMoreLabel = getIntent().getStringExtra("show_more_text");
        //get transition name
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String transitionName = getIntent().getStringExtra("shared_element_transition_name");
            ViewCompat.setTransitionName((CardView) findViewById(ResourceIds.module_text_card_view), transitionName);
        }
        //set up toggle
        toggleView = (TextView) findViewById(ResourceIds.module_show_more_text);
        toggleView.setText(showLessString);
        toggleView.setOnClickListener(new TextExpandClickListener(this));
        ((TextView) findViewById(ResourceIds.module_header_module_name)).setText(title);
        LinearLayout container = (LinearLayout) findViewById(ResourceIds.module_text_dialog_content);
        LayoutInflater inflater = LayoutInflater.from(this);
        //for each block, create view
        for (int i = 0; i < blocks.size(); i++) {
            // Inflated with its parent for layout params but not attached, then added by hand, so
            // rows appear in block order.
            View view = inflater.inflate(Layout.module_text_row, container, false);
            container.addView(view);
            TextView header = (TextView) view.findViewById(ResourceIds.text_module_header);
            TextView body = (TextView) view.findViewById(ResourceIds.text_module_body);
            // An empty header hides its TextView, so the row shows only the body with no gap for a
            // header.
            if (blocks.get(i).getRowHeader().equals("")) {
                header.setVisibility(View.GONE);
            } else {
                header.setText(blocks.get(i).getRowHeader());
            }
            // Raw newlines would be collapsed as whitespace by Html.fromHtml, so each becomes a
            // <br> first.
            body.setText(Html.fromHtml(blocks.get(i).getBody().replaceAll("\n", "<br>")));
            //end of block text has separator
            if (i < blocks.size() - 1) {
                // Separators go only between rows; e.g. 3 blocks give row, separator, row,
                // separator, row.
                View separatorView = inflater.inflate(Layout.module_text_separator, container, false);
                container.addView(separatorView);
            }
        }
    }

    final void collapseText() {
        // The label changes at once while the close waits PageAnimator.DURATION, so the label swap
        // happens before the screen leaves.
        toggleView.setText(showMoreLabel);
        Handler handler = new Handler();
        handler.postDelayed(new TextExpandHideRunnable(this), PageAnimator.DURATION);
    }

    /**
     * Runs once the text is collapsed and leaves the screen, with the return transition where
     * there is one.
     */
    final void onCollapseFinished() {
        supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; it always goes through the collapse and its delay.
        collapseText();
    }
}
