package androidx.lifecycle;

// Stand-in for AndroidX's process lifecycle owner: started and resumed counts, pause and stop sent.
public class o_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final j_2 f = new j_2();
}
