/*
 * Stand-in: the replacement server for the content API and the Trice API, written for this project.
 * This part answers the content API's entity paths from entities.json.
 */
package replacementserver;

import com.google.gson.JsonElement;

import java.io.IOException;

/** The entities, their stories, modules and buildings, looked up by path. */
final class ContentData {

    /** The answer of a GET path under /api/ (no query), or null when there is none. */
    JsonElement get(String path) throws IOException {
        return null;
    }
}
