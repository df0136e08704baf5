package io.flutter.plugin.common;

import permissions.PermissionResultListener;

// Stand-in for Flutter's method channel: its call handler and a call's result.
public final class MethodChannel {
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    // A waiting permission request answers the result with success.
    public interface Result extends PermissionResultListener {
        void error(String code, String message, Object details);

        void notImplemented();

        void success(Object value);

        @Override
        default void onResult(boolean granted) {
            success(granted);
        }
    }
}
