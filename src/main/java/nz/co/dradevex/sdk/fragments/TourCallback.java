/*
 * Parses the entity list response for TourListFragment, refills its items, types them through
 * setItemsAsTours and posts TourAdapterSetter. Failed requests and failed connections both post
 * the no-connection state instead.
 */
package nz.co.dradevex.sdk.fragments;

import com.google.gson.Gson;

import nz.co.dradevex.sdk.core.auth.session.SessionListener;
import nz.co.dradevex.sdk.models.entity.Entities;
import nz.co.dradevex.sdk.models.entity.Entity;

class TourCallback implements SessionListener {

    final TourListFragment fragment;

    TourCallback(final TourListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On a tour story page, keep every Entity.
     * Else keep only tours.
     */

    @Override
    public void onRequestComplete(final int code, final String message) {

        final Entities entities = new Gson().fromJson(message, Entities.class);
        // If the response has no entities list, the old items and adapter stay in place.
        if (entities.getEntitiesList() != null) {

            // Old items are cleared so that a refresh replaces the list rather than adding to it.
            if (!this.fragment.items.isEmpty()) {
                this.fragment.items.clear();
            }

            if (!this.fragment.isTourStoryPage) {
                for (Entity entity : entities.getEntitiesList()) {
                    // The match is exact and case-sensitive: from group types tour, exhibit, tour,
                    // two entities are kept, in response order.
                    if (entity.getGroupType().equals("tour")) {
                        this.fragment.items.add(entity);
                    }
                }
            } else {
                this.fragment.items.addAll(entities.getEntitiesList());
            }

            this.fragment.setItemsAsTours();
            this.fragment.dispatcher.post(new TourAdapterSetter(this));
        }
    }

    @Override
    public void onRequestFailed(final int code, final String message) {
        this.fragment.showNoConnectionState();
    }

    @Override
    public void onConnectionFailed() {
        this.fragment.showNoConnectionState();
    }

}
