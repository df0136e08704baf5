package io.flutter.embedding.android;

// Stand-in for the Flutter view: flutterEngine is the attached engine, null while detached.
public class FlutterView {
    public Object flutterEngine;
    public int settingsSent;
    public o0.i_2 displayFeatures;

    // Sends the user settings to the engine.
    public void sendUserSettingsToFlutter() {
        settingsSent++;
    }

    public void setWindowInfoListenerDisplayFeatures(o0.i_2 info) {
        displayFeatures = info;
    }
}
