package androidx.lifecycle;

import java.util.ArrayList;

// Stand-in for AndroidX's lifecycle registry: it keeps the events it is handed.
public class j_2 {
    public final ArrayList<d_2> events = new ArrayList<>();

    public void a(d_2 event) {
        events.add(event);
    }
}
