package nz.co.rallavo.location;

import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;

import nz.co.rallavo.R;
import nz.co.rallavo.building.TriceBuilding;
import nz.co.rallavo.building.TriceFloor;
import nz.co.rallavo.building.TricePointOfInterest;
import nz.co.rallavo.library.image.ImageManager;
import nz.co.rallavo.location.activity.TriceMapActivity;

/**
 * The indoor map of a building: the plan image of the current floor, sized by the floor's width and
 * height, with a marker at each point of interest, and the floor selector above them. Dragging
 * moves the plan and pinching zooms it; taps on the plan and on the markers go to the activity.
 * <p>
 * The camera is the plan's scale (view pixels per plan pixel) and the view position of the plan's
 * origin; a plan point (x, y) shows at (offset + x * scale).
 */
public class TriceIndoorMap extends FrameLayout
{
	/**
	 * Markers are this many dp wide and high, whatever the zoom.
	 */
	private static final int MARKER_SIZE = 32;

	/**
	 * The closest zoom, as a multiple of the zoom that fits the whole plan.
	 */
	private static final float MAX_ZOOM = 4f;

	final TriceMapActivity mActivity;
	final TriceBuilding mBuilding;
	private final FrameLayout mPlanLayer;
	private final NetworkImageView mPlan;
	private final FrameLayout mMarkerLayer;
	private final UISettings mUiSettings;
	private final GestureDetector mGestureDetector;
	private final ScaleGestureDetector mScaleDetector;
	private OnCameraChangeListener mCameraChangeListener;

	int mCurrentFloor = -1;
	private float mScale = 1f;
	private float mMinScale = 1f;
	private float mOffsetX;
	private float mOffsetY;
	private boolean mReady = false;

	public TriceIndoorMap(TriceMapActivity activity, TriceBuilding building, int floor)
	{
		super(activity);
		mActivity = activity;
		mBuilding = building;

		// The plan layer has the plan's own size and is scaled from its top left corner.
		mPlanLayer = new FrameLayout(activity);
		mPlanLayer.setPivotX(0);
		mPlanLayer.setPivotY(0);
		mPlan = new NetworkImageView(activity);
		mPlan.setScaleType(ImageView.ScaleType.FIT_XY);
		mPlanLayer.addView(mPlan, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mPlanLayer);

		mMarkerLayer = new FrameLayout(activity);
		addView(mMarkerLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		RelativeLayout uiLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_trice_map, this, false);
		addView(uiLayout);
		mUiSettings = new UISettings(activity, uiLayout);
		mUiSettings.setupFloorSelector(building, new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				if (position != mCurrentFloor)
				{
					setCurrentFloor(position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

		mGestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onDown(MotionEvent e)
			{
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
			{
				mOffsetX -= distanceX;
				mOffsetY -= distanceY;
				moveCamera();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e)
			{
				mActivity.onMapClick((int) ((e.getX() - mOffsetX) / mScale), (int) ((e.getY() - mOffsetY) / mScale));
				return true;
			}
		});
		mScaleDetector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener()
		{
			@Override
			public boolean onScale(ScaleGestureDetector detector)
			{
				// The plan point under the fingers stays under them.
				float scale = Math.max(mMinScale, Math.min(mMinScale * MAX_ZOOM, mScale * detector.getScaleFactor()));
				mOffsetX = detector.getFocusX() - (detector.getFocusX() - mOffsetX) * scale / mScale;
				mOffsetY = detector.getFocusY() - (detector.getFocusY() - mOffsetY) * scale / mScale;
				mScale = scale;
				moveCamera();
				return true;
			}
		});

		setCurrentFloor(floor);
	}

	public UISettings getUiSettings()
	{
		return mUiSettings;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener)
	{
		mCameraChangeListener = listener;
	}

	/**
	 * Shows the floor at this index of the building's floors, whole, with its markers.
	 */
	public void setCurrentFloor(int floor)
	{
		mCurrentFloor = floor;
		TriceFloor current = getCurrentFloor();
		mPlanLayer.setLayoutParams(new LayoutParams(current.getWidth(), current.getHeight()));
		mPlan.setImageUrl(current.getFloorPlan(), ImageManager.getInstance().getImageLoader());

		mMarkerLayer.removeAllViews();
		int size = (int) (MARKER_SIZE * getResources().getDisplayMetrics().density);
		for (final TricePointOfInterest poi : current.getPointsOfInterest())
		{
			TriceMarkerOptions options = new TriceMarkerOptions().setIcon(new TriceIcon(poi.getIcon()))
					.setPosition(poi.getX(), poi.getY());
			options.setWidth(size);
			options.setHeight(size);
			final TriceMarker marker = new TriceMarker(getContext(), options);
			marker.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					mActivity.onMarkerClick(marker, poi);
				}
			});
			mMarkerLayer.addView(marker, new LayoutParams(size, size));
		}

		if (getWidth() > 0)
		{
			fitCamera();
		}
		mUiSettings.setCurrentFloor(floor);
	}

	public TriceFloor getCurrentFloor()
	{
		return mBuilding.getFloors().get(mCurrentFloor);
	}

	/**
	 * Centres the view on the point, at the current zoom.
	 */
	public void moveTo(TricePointOfInterest pointOfInterest)
	{
		mOffsetX = getWidth() / 2f - pointOfInterest.getX() * mScale;
		mOffsetY = getHeight() / 2f - pointOfInterest.getY() * mScale;
		moveCamera();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * The first size of the view makes the map ready.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0)
		{
			fitCamera();
			if (!mReady)
			{
				mReady = true;
				post(new Runnable()
				{
					@Override
					public void run()
					{
						mActivity.onMapReady();
					}
				});
			}
		}
	}

	/**
	 * Shows the whole plan of the current floor, centred.
	 */
	private void fitCamera()
	{
		TriceFloor current = getCurrentFloor();
		mMinScale = Math.min((float) getWidth() / current.getWidth(), (float) getHeight() / current.getHeight());
		mScale = mMinScale;
		mOffsetX = (getWidth() - current.getWidth() * mScale) / 2f;
		mOffsetY = (getHeight() - current.getHeight() * mScale) / 2f;
		applyCamera();
	}

	private void moveCamera()
	{
		applyCamera();
		if (mCameraChangeListener != null)
		{
			mCameraChangeListener.onCameraChange(new CameraPosition());
		}
	}

	/**
	 * Scales and moves the plan, and puts each marker's centre on its plan point.
	 */
	private void applyCamera()
	{
		mPlanLayer.setScaleX(mScale);
		mPlanLayer.setScaleY(mScale);
		mPlanLayer.setTranslationX(mOffsetX);
		mPlanLayer.setTranslationY(mOffsetY);
		for (int i = 0; i < mMarkerLayer.getChildCount(); i++)
		{
			TriceMarker marker = (TriceMarker) mMarkerLayer.getChildAt(i);
			TriceMarkerOptions options = marker.mOptions;
			marker.setTranslationX(mOffsetX + options.getX() * mScale - options.getWidth() / 2f);
			marker.setTranslationY(mOffsetY + options.getY() * mScale - options.getHeight() / 2f);
		}
	}

	public interface OnCameraChangeListener
	{
		void onCameraChange(CameraPosition cameraPosition);
	}
}
