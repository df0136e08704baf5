/*
 * Turns content-change notifications into refreshes of one of three targets, chosen by kind. A
 * FlutterView resends its user settings to Flutter. An AccessibilityBridge recomputes its
 * transition-animation flag and pushes the flags over JNI. A CursorAdapter requeries its cursor.
 * Both onChange overloads dispatch on the same kind, and for kind 1 the one-argument form forwards
 * to the Uri form.
 */
package app.platform;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import androidx.cursoradapter.widget.CursorAdapter;

import io.flutter.embedding.android.FlutterView;
import io.flutter.view.AccessibilityBridge;

/**
 * kind selects the target: 0 is a FlutterView, 1 an AccessibilityBridge, and any other value a CursorAdapter.
 */
public final class ContentChangeObserver extends ContentObserver {
    public final int kind;
    public final Object target;

    public ContentChangeObserver(CursorAdapter adapter) {
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a thread that has one.
        super(new Handler());
        this.kind = 2;
        this.target = adapter;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Only kinds 0 and 2 receive changes made by this observer itself; all other kinds use the
        // ContentObserver default.
        switch (this.kind) {
            case 0:
                return true;
            case 2:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        switch (this.kind) {
            case 1:
                AccessibilityBridge bridge = (AccessibilityBridge) this.target;
                // A released bridge ignores the change entirely and sends nothing to JNI.
                if (!bridge.isReleased) {
                    boolean animationsEnabled = true;
                    // The setting defaults to 1.0 when absent, and only an exact 0.0 counts as
                    // animations off; a scale of 0.5 still leaves bit 4 cleared.
                    if (Settings.Global.getFloat(bridge.contentResolver, "transition_animation_scale", 1.0f)
                            == 0.0f) {
                        animationsEnabled = false;
                    }
                    // Bit 4 is set while system transition animations are turned off.
                    if (animationsEnabled) {
                        bridge.accessibilityFeatureFlags &= ~4;
                    } else {
                        bridge.accessibilityFeatureFlags |= 4;
                    }
                    bridge.accessibilityChannel.flutterJNI
                            .setAccessibilityFeatures(bridge.accessibilityFeatureFlags);
                }
                return;
            default:
                // Kinds other than 1 do nothing specific for the Uri form.
                super.onChange(selfChange, uri);
                return;
        }
    }

    public ContentChangeObserver(
            Object target, Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0:
                // Kind 0 breaks out of the switch to the FlutterView refresh below; every other
                // kind returns inside it.
                break;
            case 1:
                onChange(selfChange, null);
                return;
            default:
                CursorAdapter cursorAdapter = (CursorAdapter) this.target;
                Cursor cursor;
                // Requeries only while mAutoRequery is set and the cursor is open. Otherwise the change is
                // dropped.
                if (cursorAdapter.mAutoRequery && (cursor = cursorAdapter.mCursor) != null && !cursor.isClosed()) {
                    // The requery result is stored as the adapter's data validity, so a failed
                    // requery marks the data invalid.
                    cursorAdapter.mDataValid = cursorAdapter.mCursor.requery();
                    return;
                }
                return;
        }
        super.onChange(selfChange);
        FlutterView view = (FlutterView) this.target;
        // No refresh happens while view.flutterEngine is null.
        if (view.flutterEngine != null) {
            view.sendUserSettingsToFlutter();
        }
    }
}
