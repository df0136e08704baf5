package m1;

import app.platform.z;

// Stand-in for Flutter's method-call handler.
public interface k_2 {
    void r(z call, l1.j_2 result);
}
