package io.flutter.view;

import android.content.ContentResolver;

import io.flutter.embedding.engine.systemchannels.AccessibilityChannel;

// Stand-in for Flutter's accessibility bridge: its released state, feature flags and channel.
public class AccessibilityBridge {
    public boolean isReleased;
    public ContentResolver contentResolver;
    public int accessibilityFeatureFlags;
    public AccessibilityChannel accessibilityChannel;
}
