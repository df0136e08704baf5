package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.FlutterJNI;

// Stand-in for Flutter's accessibility channel, which holds the engine interface.
public class AccessibilityChannel {
    public FlutterJNI flutterJNI;
}
