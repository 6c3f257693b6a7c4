package nz.co.dradevex.sdk.media;

import com.google.gson.Gson;

import nz.co.dradevex.sdk.core.network.model.RequestBuilder;
import nz.co.dradevex.sdk.core.network.okhttp.NetworkClient;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.module.Modules;

/** A story and its module cards as the replacement server gives them, read the way the app reads them. */
final class ServerContent {

    private ServerContent() {
    }

    static Entity story(String uid) {
        return new Gson().fromJson(get("entity/story/" + uid), Entity.class);
    }

    /** The story's first module of the type, with the story as its parent (as the module list sets it). */
    static Module module(String storyUid, String type) {
        Modules modules = new Gson().fromJson(get("entity/story/" + storyUid + "/modules"), Modules.class);
        for (Object module : modules.getValidModulesList(story(storyUid))) {
            if (((Module) module).getType().equals(type)) {
                return (Module) module;
            }
        }
        throw new AssertionError("no " + type + " module in " + storyUid);
    }

    private static String get(String path) {
        NetworkClient client = (NetworkClient) BaseApplication.getComponent().getSessionManager();
        return client.executeSync(RequestBuilder.newRequest().setUrl(client.getBaseUrl() + path)).getBody();
    }
}
