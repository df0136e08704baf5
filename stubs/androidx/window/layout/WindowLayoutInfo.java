package androidx.window.layout;

// Stand-in for AndroidX's window layout info.
public class WindowLayoutInfo {
}
