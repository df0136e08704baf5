package l1;

import permissions.PermissionResultListener;

// Stand-in for Flutter's method-call result. A waiting permission request answers it with d.
public interface j_2 extends PermissionResultListener {
    void a(String code, String message, Object details);

    void b();

    void d(Object value);

    @Override
    default void onResult(boolean granted) {
        d(granted);
    }
}
