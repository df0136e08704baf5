package androidx.lifecycle;

import java.util.ArrayList;

// Stand-in for AndroidX's lifecycle registry: it keeps the events it is handed.
public class LifecycleRegistry {
    public final ArrayList<Lifecycle.Event> events = new ArrayList<>();

    public void handleLifecycleEvent(Lifecycle.Event event) {
        events.add(event);
    }
}
