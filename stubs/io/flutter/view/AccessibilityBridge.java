package io.flutter.view;

import android.content.ContentResolver;

// Stand-in for Flutter's accessibility bridge: t released, k the feature flags, b the channel.
public class AccessibilityBridge {
    public boolean t;
    public ContentResolver f;
    public int k;
    public a1.b_2 b;
}
