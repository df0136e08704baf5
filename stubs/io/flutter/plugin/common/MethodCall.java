package io.flutter.plugin.common;

import java.util.Map;

import org.json.JSONObject;

// Stand-in for Flutter's method call: the method's name and its arguments.
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    // The argument under key, from a Map or a JSONObject; null when absent.
    public final <T> T argument(String key) {
        if (arguments instanceof Map) {
            return (T) ((Map) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            return (T) ((JSONObject) arguments).opt(key);
        }
        return null;
    }
}
