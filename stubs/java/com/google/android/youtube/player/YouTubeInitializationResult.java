// Stand-in for the YouTube Android Player API client, written for this project to run without
// the device's YouTube host.
package com.google.android.youtube.player;

/**
 * Why initialization failed. Initialization here always succeeds, so there are no values.
 */
public enum YouTubeInitializationResult {
}
