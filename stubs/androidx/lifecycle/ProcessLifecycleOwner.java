package androidx.lifecycle;

// Stand-in for AndroidX's process lifecycle owner: started and resumed counts, pause and stop sent.
public class ProcessLifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public final LifecycleRegistry registry = new LifecycleRegistry();
}
