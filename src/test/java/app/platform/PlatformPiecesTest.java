/*
 * Drives the app.platform adapters under Robolectric with stub hosts: ContentChangeObserver in its
 * three forms (view settings, accessibility animation scale, cursor requery), ForwardingConsumer
 * sending WindowLayoutInfo to a view or a listener, PrinterChannelHandler turning a key-event JSON
 * reply into a boolean, and PlatformCompat's builders for collection info, insets and system-bar
 * appearance. Each test sets host fields directly, calls the piece as its host would, and reads
 * back the fields it changed.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
import static android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.MatrixCursor;
import android.graphics.Insets;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityNodeInfo.CollectionInfo;
import android.view.accessibility.AccessibilityNodeInfo.CollectionItemInfo;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.window.layout.WindowLayoutInfo;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.systemchannels.AccessibilityChannel;
import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.view.AccessibilityBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The pieces of Flutter's and AndroidX's plumbing in app.platform, called as their hosts call them.
@RunWith(RobolectricTestRunner.class)
public class PlatformPiecesTest {
    /**
     * Observers are given the main-looper handler, but the tests call onChange directly rather
     * than through the content resolver.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Test
    public void aViewObserverRefreshesSettingsOnlyWithAnEngine() {
        FlutterView view = new FlutterView();
        // Kind 0 ties the observer to the view; with no flutterEngine set, onChange must not send
        // settings.
        ContentChangeObserver observer = new ContentChangeObserver(view, handler, 0);
        observer.onChange(false, null);
        assertEquals(0, view.settingsSent);
        view.flutterEngine = new Object();
        observer.onChange(false, null);
        assertEquals(1, view.settingsSent);
        // The view form asks to be told of its own changes too.
        assertTrue(observer.deliverSelfNotifications());
    }

    @Test
    public void anAccessibilityObserverFollowsTheAnimationScale() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        AccessibilityBridge bridge = new AccessibilityBridge();
        bridge.contentResolver = resolver;
        // Starts from feature flag 1 so the test can see which bit the observer adds and removes.
        bridge.accessibilityFeatureFlags = 1;
        bridge.accessibilityChannel = new AccessibilityChannel();
        FlutterJNI jni = new FlutterJNI();
        bridge.accessibilityChannel.flutterJNI = jni;
        ContentChangeObserver observer = new ContentChangeObserver(bridge, handler, 1);
        // A transition animation scale of 0 adds 4 to the flags, so the engine gets 1 + 4 = 5; the
        // single-argument onChange reaches the same handling.
        Settings.Global.putFloat(resolver, "transition_animation_scale", 0f);
        observer.onChange(false);
        assertEquals(5, jni.accessibilityFeatures);
        // A scale of 0.5 clears that bit again, leaving 1.
        Settings.Global.putFloat(resolver, "transition_animation_scale", 0.5f);
        observer.onChange(false, null);
        assertEquals(1, jni.accessibilityFeatures);
        // Once the bridge is released, onChange leaves the flags alone even though the scale is
        // back at 0.
        bridge.isReleased = true;
        Settings.Global.putFloat(resolver, "transition_animation_scale", 0f);
        observer.onChange(false, null);
        assertEquals(1, bridge.accessibilityFeatureFlags);
        // Unlike the view and cursor forms, the accessibility form does not ask for its own
        // changes.
        assertFalse(observer.deliverSelfNotifications());
    }

    @Test
    public void aCursorObserverRequeriesAnOpenCursorWithAutoRequery() {
        CursorAdapter adapter = new CursorAdapter();
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        adapter.mCursor = cursor;
        ContentChangeObserver observer = new ContentChangeObserver(adapter);
        // Without mAutoRequery the change is ignored and mDataValid stays false.
        observer.onChange(false, null);
        assertFalse(adapter.mDataValid);
        adapter.mAutoRequery = true;
        observer.onChange(false, null);
        // With auto-requery on and an open cursor, the requery goes through and marks the data
        // valid.
        assertTrue(adapter.mDataValid);
        adapter.mDataValid = false;
        cursor.close();
        // A closed cursor gets no requery, so mDataValid stays false after being reset.
        observer.onChange(false, null);
        assertFalse(adapter.mDataValid);
        assertTrue(observer.deliverSelfNotifications());
    }

    @Test
    public void layoutInfoGoesToTheViewOrTheListener() {
        WindowLayoutInfo info = new WindowLayoutInfo();
        FlutterView view = new FlutterView();
        // Kind 0 hands the very same WindowLayoutInfo object to the view, as assertSame checks.
        new ForwardingConsumer(0, view).accept(info);
        assertSame(info, view.displayFeatures);
        l2.q_2 listener = new l2.q_2();
        // Kind 1 hands it to the listener instead.
        new ForwardingConsumer(1, listener).accept(info);
        assertSame(info, listener.layoutInfo);
    }

    @Test
    public void aKeyEventReplyReportsWhetherItWasHandled() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        // The outer handler wraps another handler around the collecting callback, so each reply
        // passes through both before it is recorded.
        PrinterChannelHandler reply = new PrinterChannelHandler(new PrinterChannelHandler((KeyEventChannel.EventResponseHandler) handled::add));
        reply.reply(new JSONObject().put("handled", true));
        // A null reply and a reply with no handled key both count as not handled.
        reply.reply(null);
        reply.reply(new JSONObject());
        assertEquals(List.of(true, false, false), handled);
    }

    @Test
    public void platformCompatDescribesListsGridsInsetsAndStatusBars() {
        // A list gets the given rows and one column and is not hierarchical; a grid gets one row
        // and the given columns.
        CollectionInfo list = PlatformCompat.createListCollectionInfo(5);
        CollectionInfo grid = PlatformCompat.createGridCollectionInfo(4);
        assertEquals(List.of(5, 1, false, 1, 4), List.of(list.getRowCount(), list.getColumnCount(), list.isHierarchical(),
                grid.getRowCount(), grid.getColumnCount()));
        // List items take the index as row with column 0, grid items take it as column with row 0;
        // spans are 1 and the heading flag is passed through.
        CollectionItemInfo item = PlatformCompat.createListItemInfo(3, true);
        CollectionItemInfo cell = PlatformCompat.createGridItemInfo(2, false);
        assertEquals(List.of(3, 1, 0, 1, true, 0, 1, 2, 1, false), List.of(item.getRowIndex(), item.getRowSpan(),
                item.getColumnIndex(), item.getColumnSpan(), item.isHeading(), cell.getRowIndex(), cell.getRowSpan(),
                cell.getColumnIndex(), cell.getColumnSpan(), cell.isHeading()));

        WindowInsets.Builder builder = new WindowInsets.Builder();
        // Sets a 24-pixel top inset for status bars, read back from the built insets.
        PlatformCompat.setWindowInsets(builder, WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0));
        assertEquals(Insets.of(0, 24, 0, 0), builder.build().getInsets(WindowInsets.Type.statusBars()));

        WindowInsetsController controller = Robolectric.buildActivity(Activity.class).setup().get().getWindow()
                .getInsetsController();
        // The navigation flag is set first so the checks show the status helpers change only the
        // status-bar bit.
        controller.setSystemBarsAppearance(APPEARANCE_LIGHT_NAVIGATION_BARS, APPEARANCE_LIGHT_NAVIGATION_BARS);
        PlatformCompat.setLightStatusBars(controller);
        assertEquals(APPEARANCE_LIGHT_NAVIGATION_BARS | APPEARANCE_LIGHT_STATUS_BARS, controller.getSystemBarsAppearance());
        PlatformCompat.clearLightStatusBars(controller);
        assertEquals(APPEARANCE_LIGHT_NAVIGATION_BARS, controller.getSystemBarsAppearance());
    }
}
