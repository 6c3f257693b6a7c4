/*
 * Plays one video from a list of module blocks passed in the arguments, picked by the current
 * index. onCreateView reads the blocks and the index and sets a title from that block's self link.
 * onViewCreated then starts playback of the block's upload URL along with its view report link.
 */
package nz.co.dradevex.sdk.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;

import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.models.module.ModuleBlock;

/**
 * Video player fragment
 */
public class VideoPlayerFragment extends MediaPlayerFragment {

  private ArrayList<ModuleBlock> videoBlocks;
  private ProgressBar progressBar;
  private int currentIndex;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(Layout.fragment_video_player, container, false);

    if (getArguments() != null) {
      videoBlocks = getArguments().getParcelableArrayList("video_blocks");
      // The index is 0 when current is missing.
      currentIndex = getArguments().getInt("current", 0);
      // The title is the fragment_video_ prefix followed by the chosen block's self link.
      super.setTitle("fragment_video_" + videoBlocks.get(currentIndex).getLinks().getSelf());
    }

    progressBar = (ProgressBar) view.findViewById(ResourceIds.progress_bar);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Runs after onCreateView and depends on the blocks and index read there.
    super.startPlayback(videoBlocks.get(currentIndex).getVideoUploadUrl(), this,
        this, true, videoBlocks.get(currentIndex).getViewReportLink());
  }

  @Override
  public void onSelected() {

  }

  @Override
  public void onDeselected() {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onExpand() {

  }

  @Override
  public void onCollapse() {
  }

}
