package app.platform;

import java.util.Map;

import org.json.JSONObject;

// Stand-in for Flutter's method call: the method's name and its arguments.
public final class z {
    public final Object f;
    public final Object arguments;

    public z(String method, Object arguments) {
        this.f = method;
        this.arguments = arguments;
    }

    // The argument under key, from a Map or a JSONObject; null when absent.
    public final Object y(String key) {
        if (arguments instanceof Map) {
            return ((Map) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            return ((JSONObject) arguments).opt(key);
        }
        return null;
    }
}
