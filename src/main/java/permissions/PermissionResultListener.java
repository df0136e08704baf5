package permissions;

// Answers a permission request once the user has decided.
public interface PermissionResultListener {
    void onResult(boolean granted);
}
