package l2;

import androidx.window.layout.WindowLayoutInfo;

// Stand-in for a window layout listener: it keeps the info it is handed.
public class q_2 {
    public WindowLayoutInfo layoutInfo;

    public void g(WindowLayoutInfo info) {
        layoutInfo = info;
    }
}
