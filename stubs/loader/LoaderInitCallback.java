package loader;

// Stand-in for the callback that runs once Flutter's loader has started.
public class LoaderInitCallback {
    public final FlutterLoader loader;

    public LoaderInitCallback(FlutterLoader loader) {
        this.loader = loader;
    }
}
