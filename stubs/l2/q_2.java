package l2;

// Stand-in for a window layout listener: it keeps the info it is handed.
public class q_2 {
    public o0.i_2 layoutInfo;

    public void g(o0.i_2 info) {
        layoutInfo = info;
    }
}
