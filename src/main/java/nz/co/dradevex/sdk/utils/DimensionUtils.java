package nz.co.dradevex.sdk.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.util.Pair;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nz.co.dradevex.sdk.AttrResources;

/**
 * Static helpers for sizes in pixels, taken from the display metrics, dimension resources and the
 * theme, and for the views sized with them.
 */
public final class DimensionUtils {

    /**
     * Converts density-independent pixels to pixels, e.g. 10dp at 3x density gives 30px.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * A dimension resource in whole pixels, rounded, and at least 1 when the dimension is not 0.
     */
    public static int getDimensionPixelSize(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * A dimension resource in pixels, truncated to whole pixels.
     */
    public static int getDimension(Context context, int resId) {
        return (int) context.getResources().getDimension(resId);
    }

    /**
     * The height of the theme's toolbar (actionBarSize) in pixels, or 0 when the theme has none.
     */
    public static int getToolbarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(AttrResources.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * The number of lines the HTML text takes in the text view's font when laid out at the given
     * width.
     */
    public static int getLineCount(TextView textView, int width, String text) {
        StaticLayout layout = new StaticLayout(Html.fromHtml(text), textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
        return layout.getLineCount();
    }

    /**
     * The shared elements of a scene transition: the given pair, and the status and navigation bar
     * backgrounds where the window has them, so the bars are not drawn over the moving view.
     */
    public static Pair[] buildTransitionPairs(Context context, Pair pair) {
        View decor = ((Activity) context).getWindow().getDecorView();
        List<Pair> pairs = new ArrayList<>();
        addBarPair(pairs, decor.findViewById(android.R.id.statusBarBackground));
        addBarPair(pairs, decor.findViewById(android.R.id.navigationBarBackground));
        pairs.add(pair);
        return pairs.toArray(new Pair[pairs.size()]);
    }

    private static void addBarPair(List<Pair> pairs, View bar) {
        if (bar != null && bar.getTransitionName() != null) {
            pairs.add(Pair.create(bar, bar.getTransitionName()));
        }
    }

    /**
     * Draws the drawable at its own size into a new bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * An animator taking the view's alpha to 0; the caller starts it.
     */
    public static ObjectAnimator fadeOut(View view, int duration, int delay) {
        return fade(view, 0f, duration, delay);
    }

    /**
     * An animator taking the view's alpha to 1; the caller starts it.
     */
    public static ObjectAnimator fadeIn(View view, int duration, int delay) {
        return fade(view, 1f, duration, delay);
    }

    private static ObjectAnimator fade(View view, float alpha, int duration, int delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, alpha);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        return animator;
    }
}
