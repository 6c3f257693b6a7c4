package nz.co.dradevex.sdk.fragments;

import android.text.TextUtils;

import com.google.gson.Gson;

import nz.co.dradevex.sdk.core.auth.session.SessionListener;
import nz.co.dradevex.sdk.models.entity.Entities;

    /**
     * Group-list listener. onRequestComplete carries the entities JSON in message. Both other
     * callbacks show the no-connection state.
     */
    class EntitiesRequestCallback implements SessionListener {

        final GroupListFragment fragment;

        EntitiesRequestCallback(GroupListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRequestComplete(int errorCode, String message) {
            // A null entity list leaves items and the adapter untouched.
            Entities entities = new Gson().fromJson(message, Entities.class);
            if (entities.getEntitiesList() != null) {
                fragment.items.clear();
                // Any filter other than null, empty or "no_filter" keeps only entities whose
                // custom type matches.
                if (!TextUtils.isEmpty(fragment.collectionFilter)
                        && !fragment.collectionFilter.equals("no_filter")) {
                    fragment.filterByCustomType(entities);
                }
                else {
                    fragment.items.addAll(entities.getEntitiesList());
                }
                fragment.setItemsAsStories();
                // items is filled on the main thread (the group requests ask for main-thread
                // delivery), and the adapter is built through the main-thread poster.
                fragment.dispatcher.post(new AdapterSetupTask(this));
            }
        }

        @Override public void onRequestFailed(int errorCode, String message) {
            fragment.showNoConnectionState();
        }

        @Override public void onConnectionFailed() {
            fragment.showNoConnectionState();
        }
    }
