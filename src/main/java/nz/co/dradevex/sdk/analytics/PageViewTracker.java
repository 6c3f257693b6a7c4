/*
 * Times how long a page stays visible and, when the application reports offline mode, appends one
 * line per submit to a file of offline requests. The constructor builds a ParamMap of page
 * parameters once. markStart and recordDuration then add up visible time over start and stop
 * pairs. submit adds that duration to the same map, serialises it to JSON and hands a line of the
 * form key::json to writeToFile. The calls are meant to run in the order markStart,
 * recordDuration, submit.
 */
package nz.co.dradevex.sdk.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.helpers.FileUtils;
import nz.co.dradevex.sdk.network.request.ParamMap;
import nz.co.dradevex.sdk.offline.OfflineDirs;
import nz.co.dradevex.sdk.reporting.ReportingInformation;

/**
 * A PageViewTracker Class
 */
public class PageViewTracker {

    private final static String TAG = PageViewTracker.class.getSimpleName();

    private BaseApplication appContext;
    private Context context;
    /**
     * Wall-clock time in milliseconds of the last markStart; recordDuration measures from it.
     */
    private long startTime;
    /**
     * Running total of visible time in milliseconds, summed over every recordDuration call and
     * never reset.
     */
    private long visibleMillis;

    private boolean onlineMode;
    /**
     * Read once in the constructor; submit writes to the file only when this is true.
     */
    private boolean offline;

    private ReportingInformation reporting;

    private int requestCount = 0;

    /**
     * Built once by initParams and reused by every submit, so a later submit overwrites duration
     * and modules_viewed in the same map.
     */
    private ParamMap params;

    private String pageKey;

    /**
     * Constructor
     * @param key Page name
     * @param c Context
     */
    public PageViewTracker(String key, Context c){

        pageKey = key;
        context = c;
        // The cast requires the application object to be a BaseApplication, otherwise the
        // constructor throws ClassCastException.
        appContext = (BaseApplication) context.getApplicationContext();
        onlineMode = false;
        // The application's offline mode, which also tags the entry offline_mode=1 in initParams.
        offline = appContext.isEnabled();
        initParams();

    }

    /**
     * Initialize Parameters
     */
    private void initParams() {

        params = new ParamMap();
        // reporting
        if(reporting!=null) {
            // The referrer is copied even when empty; the other five reporting fields are copied
            // only when non-empty.
            params.put("referrer",reporting.getReferrer());
            if(!TextUtils.isEmpty(reporting.getEntity()))
                params.put("entity",reporting.getEntity());
            if(!TextUtils.isEmpty(reporting.getSearchType()))
                params.put("search_type",reporting.getSearchType());
            if (!TextUtils.isEmpty(reporting.getSearchKeyword()))
                params.put("search_keyword",reporting.getSearchKeyword());
            if (!TextUtils.isEmpty(reporting.getSearchDistance()))
                params.put("search_distance",reporting.getSearchDistance());
            if (!TextUtils.isEmpty(reporting.getSearchPosition()))
                params.put("search_position", reporting.getSearchPosition());
        }

            // The offline check is queried again here. When it is true the entry gets a UTC
            // timestamp taken at construction, so the stored line records when the tracker was
            // made, not when it was submitted.
            if (((BaseApplication) context.getApplicationContext()).isEnabled()) {
                params.put("offline_mode","1");
                SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                String currentTime = sdf.format(System.currentTimeMillis());
                Log.d(TAG, currentTime);

                params.put("timestamp", currentTime);

        }

    }

    /**
     * Mark the time the Page Starts
     */
    public void markStart(){
        startTime = System.currentTimeMillis();
    }

    /**
     * Record the time spent at this Page
     */
    public void recordDuration(){

        // Adds the time since the last markStart, so visits of 3,000 ms and 4,500 ms give 7,500
        // ms. Until markStart resets startTime, each call measures from the same start.
        visibleMillis += (System.currentTimeMillis()-startTime);
        // Seconds are truncated, so 7,500 ms logs as 7.
        Log.d(TAG,"Page was viewed for "+TimeUnit.MILLISECONDS.toSeconds(visibleMillis));

    }

    /**
     * Collect the page data; when offline, append it to the offline request file
     */
    public void submit(){

        // The constructor sets onlineMode to false, so the offline flag decides whether anything
        // is written.
        if(onlineMode){

            // Online Case
            ParamMap p = new ParamMap();

            // reporting
            if(reporting!=null) {
                p.put("modules_viewed",reporting.getModulesViewed());
            }
            // duration
            p.put("duration", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(visibleMillis)));



        }else if(offline){

            // modules_viewed
            if(reporting!=null)
                params.put("modules_viewed",reporting.getModulesViewed());

            // duration
            params.put("duration", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(visibleMillis)));

            // The JSON holds what initParams put in plus modules_viewed and duration in whole
            // seconds, for example "7" for 7,500 ms.
            String json = params.build().toString();

            // The page key and the JSON are joined by ::, giving one line such as home::{...} per
            // submit.
            String requestValues = pageKey+"::"+json;

            Log.d(TAG,"Writing "+requestValues);

            writeToFile(requestValues);

        }

    }

    /**
     * Appends one line to the failed-requests file under the app's private files directory.
     * Failures are logged and swallowed, so submit never sees them.
     */
    private void writeToFile(String requestValues){

        File mFile = new File(context.getFilesDir()+File.separator+ OfflineDirs.failedRequestsDir);

        try{

            // true opens the file in append mode, so earlier lines stay and each submit adds to
            // the end.
            FileOutputStream mStream = new FileOutputStream(mFile, true);
            // getBytes uses the platform default charset.
            mStream.write(requestValues.getBytes());

            // The platform line separator ends each entry, so the file can be split back into
            // entries line by line.
            mStream.write(System.getProperty("line.separator").getBytes());
            mStream.flush();
            mStream.close();
            Log.d(TAG, "Offline Request File Writing Completed");

        }catch (Exception e){
            Log.d(TAG,"Offline Request File Writing Failed");
            e.printStackTrace();
        }

        // Runs whether or not the write succeeded, and logs the whole file, which grows with every
        // entry.
        Log.d(TAG,"File contains "+ FileUtils.readContents(mFile));

    }

}
