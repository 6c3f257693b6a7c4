package nz.co.rallavo.library.network;

import java.util.HashMap;

/**
 * Form fields of a POST request, by name.
 */
public class HttpPostParams extends HashMap<String, String> {

    public void addParameters(String name, String value) {
        put(name, value);
    }
}
