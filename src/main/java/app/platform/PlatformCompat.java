/*
 * Builds accessibility collection descriptors and applies window-inset and status-bar appearance
 * settings through static calls. A list is one column of rows, and a grid is a single row of
 * columns. Item positions are given as row and column spans of 1. The status-bar helpers change
 * only the light-status-bars bit.
 */
package app.platform;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityNodeInfo;

// Thin wrappers around newer accessibility and window-insets platform APIs.
public abstract class PlatformCompat {
    public static AccessibilityNodeInfo.CollectionInfo createListCollectionInfo(int rowCount) {
        // rowCount rows by one column, not hierarchical.
        return new AccessibilityNodeInfo.CollectionInfo(rowCount, 1, false);
    }

    public static AccessibilityNodeInfo.CollectionItemInfo createListItemInfo(int index, boolean heading) {
        // The item sits at row index and column 0, spanning one row and one column.
        return new AccessibilityNodeInfo.CollectionItemInfo(index, 1, 0, 1, heading);
    }

    public static AccessibilityNodeInfo.CollectionInfo createGridCollectionInfo(int columnCount) {
        // One row by columnCount columns, not hierarchical.
        return new AccessibilityNodeInfo.CollectionInfo(1, columnCount, false);
    }

    public static AccessibilityNodeInfo.CollectionItemInfo createGridItemInfo(int column, boolean heading) {
        // The item sits at row 0 and the given column, spanning one cell.
        return new AccessibilityNodeInfo.CollectionItemInfo(0, 1, column, 1, heading);
    }

    public static void clearWindowInsetsAnimationCallback(View view) {
        view.setWindowInsetsAnimationCallback(null);
    }

    public static void setWindowInsets(
            WindowInsets.Builder builder, int type, Insets insets) {
        // type is a WindowInsets.Type bitmask, and insets apply to every type in it.
        builder.setInsets(type, insets);
    }

    public static void setLightStatusBars(WindowInsetsController wic) {
        // Mask and value are both the light-status-bars flag, so only that bit is set and the
        // other appearance bits stay as they were.
        wic.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLightStatusBars(WindowInsetsController wic) {
        // A value of 0 under the same mask clears only the light-status-bars bit.
        wic.setSystemBarsAppearance(
                0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
