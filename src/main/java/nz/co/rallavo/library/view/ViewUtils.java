package nz.co.rallavo.library.view;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Sets the list's height to the height of all its rows and dividers, so that the whole list
     * shows inside a scrolling parent.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            // A row whose layout gives a fixed height is measured at that height.
            ViewGroup.LayoutParams rowParams = row.getLayoutParams();
            row.measure(unspecified, rowParams != null && rowParams.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(rowParams.height, View.MeasureSpec.EXACTLY) : unspecified);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * The circular reveal animations need Android 5.0 (API 21); below it this throws.
     */
    public static MaterialHelper materialDesignHelper() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            throw new UnsupportedOperationException("Material design animations need API 21 or higher.");
        }
        return new MaterialHelper();
    }
}
