package app.platform;

import io.flutter.embedding.android.FlutterView;

/**
 * Type 0 forwards to the display-feature listener of FlutterView; any other type goes to l2.q_2.g. A
 * target of the wrong class fails with ClassCastException.
 */
public final class ForwardingConsumer implements s.a_2 {
    public final int type;
    public final Object target;

    public ForwardingConsumer(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                ((FlutterView) this.target).setWindowInfoListenerDisplayFeatures((o0.i_2) value);
                return;
            default:
                ((l2.q_2) this.target).g((o0.i_2) value);
                return;
        }
    }
}
