package nz.co.rallavo.location;

import android.content.Context;

import com.android.volley.toolbox.NetworkImageView;

import nz.co.rallavo.R;
import nz.co.rallavo.library.image.ImageManager;

/**
 * A marker on the indoor map: its icon, shown centred on its position on the plan.
 */
public class TriceMarker extends NetworkImageView
{
	final TriceMarkerOptions mOptions;

	TriceMarker(Context context, TriceMarkerOptions options)
	{
		super(context);
		mOptions = options;
		// A marker without an icon, or whose icon fails to load, shows the default marker.
		setDefaultImageResId(R.drawable.ic_marker);
		setErrorImageResId(R.drawable.ic_marker);
		setImageUrl(options.getIcon().mUrl, ImageManager.getInstance().getImageLoader());
	}
}
