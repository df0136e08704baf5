package io.flutter.embedding.engine;

// Stand-in for Flutter's engine interface: it keeps what it is handed.
public class FlutterJNI {
    public int accessibilityFeatures;
    public int fontManagerPrefetches;

    public void setAccessibilityFeatures(int flags) {
        accessibilityFeatures = flags;
    }

    public void prefetchDefaultFontManager() {
        fontManagerPrefetches++;
    }
}
