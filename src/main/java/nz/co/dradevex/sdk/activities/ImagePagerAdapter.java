/*
 * Pager adapter over a fixed page count. For each position it builds an image detail fragment from
 * the activity's blocks list, flagging whether that page is first, last or the current one.
 */
package nz.co.dradevex.sdk.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import nz.co.dradevex.sdk.fragments.image.ImageDetailFragment;
import nz.co.dradevex.sdk.models.module.ModuleBlock;

class ImagePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The count is fixed at construction. getItem indexes activity.blocks by position, so the
         * count must not exceed the list's size.
         */
        private final int count;
        final ModuleImageFullScreenActivity activity;
        public ImagePagerAdapter(ModuleImageFullScreenActivity activity, FragmentManager fm, int count) {
            super(fm);
            this.activity = activity;
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int position) {


            // The flags are written to shared activity fields, so those fields hold the values for
            // the page created most recently, not the page on screen.
            if (activity.currentPosition == position) {
                activity.isCurrentPage = true;
            } else {
                activity.isCurrentPage = false;
            }

            // A single block makes position 0 both first and last. With three blocks, position 0
            // is first, position 2 is last, and position 1 is neither.
            if (position == 0 && position == activity.blocks.size() - 1) {
                activity.isFirstPage = true;
                activity.isLastPage = true;
            } else if (position == 0) {
                activity.isFirstPage = true;
                activity.isLastPage = false;
            } else if(position == activity.blocks.size() - 1) {
                activity.isLastPage = true;
                activity.isFirstPage = false;
            } else {
                activity.isFirstPage = false;
                activity.isLastPage = false;
            }

            return ImageDetailFragment.newInstance((ModuleBlock) activity.blocks.get(position), activity.isFirstPage, activity.isLastPage, activity.isCurrentPage);
        }
    }
