package io.flutter.plugin.platform;

// Stand-in for a Flutter platform-plugin callback: it keeps the value it is handed.
public class j_2 {
    public Boolean value;

    public void c(boolean value) {
        this.value = value;
    }
}
