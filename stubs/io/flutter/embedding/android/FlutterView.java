package io.flutter.embedding.android;

import androidx.window.layout.WindowLayoutInfo;

// Stand-in for the Flutter view: flutterEngine is the attached engine, null while detached.
public class FlutterView {
    public Object flutterEngine;
    public int settingsSent;
    public WindowLayoutInfo displayFeatures;

    // Sends the user settings to the engine.
    public void sendUserSettingsToFlutter() {
        settingsSent++;
    }

    public void setWindowInfoListenerDisplayFeatures(WindowLayoutInfo info) {
        displayFeatures = info;
    }
}
