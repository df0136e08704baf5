package loader;

import io.flutter.embedding.engine.FlutterJNI;

// Stand-in for Flutter's loader, which holds the engine interface.
public class FlutterLoader {
    public final FlutterJNI flutterJNI;

    public FlutterLoader(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
    }
}
