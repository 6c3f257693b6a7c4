package nz.co.rallavo.location.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import java.util.ArrayList;

import nz.co.rallavo.building.TriceBuilding;
import nz.co.rallavo.building.TricePointOfInterest;

public class CustomSearchProvider extends SQLiteOpenHelper
{
	/**
	 * Renaming this file, or changing the version below, leaves the old stored searches behind or
	 * drops them.
	 */
	public static final String DATABASE_NAME = "recebnt_search.db";
	public static final int DATABASE_VERSION = 1;

	private static final String COMMA_SEP = ",";
	private static final String TEXT_TYPE = " TEXT";
	private static final String SQL_CREATE_ENTRIES =
			"CREATE TABLE " + SearchEntry.TABLE_NAME + " (" +
					SearchEntry._ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
					SearchEntry.COLUMN_NAME_UID + TEXT_TYPE + COMMA_SEP +
					SearchEntry.COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP +
					SearchEntry.COLUMN_NAME_BUILDING + TEXT_TYPE + COMMA_SEP +
					SearchEntry.COLUMN_NAME_THUMBNAIL + TEXT_TYPE + COMMA_SEP +
					SearchEntry.COLUMN_NAME_TIMESTAMP + TEXT_TYPE +
					")";

	/**
	 * Used by both upgrade and downgrade, so any version change deletes all stored searches.
	 */
	private static final String SQL_DELETE_ENTRIES =
			"DROP TABLE IF EXISTS " + SearchEntry.TABLE_NAME;

	public CustomSearchProvider(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(SQL_CREATE_ENTRIES);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// The upgrade policy is to simply discard the data and start over
		db.execSQL(SQL_DELETE_ENTRIES);
		onCreate(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		onUpgrade(db, oldVersion, newVersion);
	}

	public void saveRecentSearch(TricePointOfInterest poi, TriceBuilding building)
	{
		// Gets the data repository in write mode
		SQLiteDatabase db = this.getWritableDatabase();

		// Create a new map of values, where column names are the keys
		ContentValues values = new ContentValues();
		values.put(SearchEntry.COLUMN_NAME_UID, poi.getUid());
		values.put(SearchEntry.COLUMN_NAME_NAME, poi.getName());
		// Rows are filtered by this building uid when they are read back.
		values.put(SearchEntry.COLUMN_NAME_BUILDING, building.getUid());
		// The thumbnail comes from the "story_image" custom data key and is read back as column 4.
		values.put(SearchEntry.COLUMN_NAME_THUMBNAIL, poi.getCustomData().getCustomDataByKey("story_image"));
		values.put(SearchEntry.COLUMN_NAME_TIMESTAMP, System.currentTimeMillis());

		// Insert the new row
		db.insert(SearchEntry.TABLE_NAME, SearchEntry.COLUMN_NAME_NULLABLE, values);
	}

	public ArrayList<RecentSearchedPointOfInterest> getRecentSearch(TriceBuilding building)
	{
		SQLiteDatabase db = this.getReadableDatabase();

		ArrayList<RecentSearchedPointOfInterest> searchedPointsOfInterests = new ArrayList<>();

		// Define a projection that specifies which columns from the database
		// you will actually use after this query.
		String[] projection = {
				SearchEntry._ID,
				SearchEntry.COLUMN_NAME_UID,
				SearchEntry.COLUMN_NAME_NAME,
				SearchEntry.COLUMN_NAME_BUILDING,
				SearchEntry.COLUMN_NAME_THUMBNAIL,
				SearchEntry.COLUMN_NAME_TIMESTAMP
		};

		// Only searches saved for the given building are returned.
		String selection = SearchEntry.COLUMN_NAME_BUILDING + "=?";
		String[] selectionArgs = { String.valueOf(building.getUid()) };
		// Each point is ordered by its latest search: a bare timestamp would come from any one of its rows.
		String orderBy = "MAX(" + SearchEntry.COLUMN_NAME_TIMESTAMP + ") DESC";
		// How you want the results sorted in the resulting Cursor
		String sortOrder = orderBy;

		// Grouping by uid returns one row per point of interest even when it was saved many times.
		// Points are sorted by their latest search, newest first.
		Cursor cursor = db.query(
				SearchEntry.TABLE_NAME, projection, selection, selectionArgs, SearchEntry.COLUMN_NAME_UID, null, sortOrder);

		cursor.moveToFirst();

		while(!cursor.isAfterLast())
		{
			// Indexes 1, 2 and 4 follow the projection order: uid, name, thumbnail.
			searchedPointsOfInterests.add(new RecentSearchedPointOfInterest(cursor.getString(1), cursor.getString(2), cursor.getString(4)));
			cursor.moveToNext();
		}

		cursor.close();

		return searchedPointsOfInterests;
	}

	/* Inner class that defines the table contents */
	public static abstract class SearchEntry implements BaseColumns
	{
		public static final String TABLE_NAME = "poi";

		public static final String COLUMN_NAME_UID = "uid";
		public static final String COLUMN_NAME_NAME = "name";
		public static final String COLUMN_NAME_BUILDING = "building_uid";
		public static final String COLUMN_NAME_THUMBNAIL = "thumbnail";
		public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
		public static final String COLUMN_NAME_NULLABLE = "null";
	}
}
