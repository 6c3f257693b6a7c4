/*
 * Handles the module list response for ModuleListFragment. A success parses the JSON into Modules,
 * replaces the fragment's items with the modules valid for its entity, types them and posts
 * ModuleListAdapterSetter; a failed request or connection goes to the no-connection state.
 */
package nz.co.dradevex.sdk.fragments;

import com.google.gson.Gson;

import nz.co.dradevex.sdk.core.auth.session.SessionListener;
import nz.co.dradevex.sdk.models.module.Modules;

class ModuleListCallback implements SessionListener {

    final ModuleListFragment fragment;

    ModuleListCallback(final ModuleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestComplete(final int code, final String message) {

        final Modules modules = new Gson().fromJson(message, Modules.class);
        // A response with no modules list changes nothing, so the old items and adapter stay.
        if (modules.getModulesList() != null) {

            if (!this.fragment.items.isEmpty()) {
                this.fragment.items.clear();
            }

            this.fragment.items.addAll(modules.getValidModulesList(this.fragment.entity));
            this.fragment.setItemsAsModules();
            this.fragment.dispatcher.post(new ModuleListAdapterSetter(this));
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
