/*
 * Relative directory names for offline content, each one level under offline_content and joined
 * with the platform file separator, so images becomes offline_content/images on Android.
 */
package nz.co.dradevex.sdk.offline;

import java.io.File;

public class OfflineDirs {

    public static final String imagesDir = "offline_content" + File.separator + "images";
    public static final String organizationDir = "offline_content" + File.separator + "organization";
    public static final String exhibitDir = "offline_content" + File.separator + "exhibit";
    public static final String storyDir = "offline_content" + File.separator + "story";
    public static final String audioDir = "offline_content" + File.separator + "audio";
    public static final String urlsDir = "offline_content" + File.separator + "urls";
    public static final String videoDir = "offline_content" + File.separator + "video";
    /**
     * Name of the failed_requests folder, which sits beside the content folders under
     * offline_content.
     */
    public static final String failedRequestsDir = "offline_content" + File.separator + "failed_requests";

}
