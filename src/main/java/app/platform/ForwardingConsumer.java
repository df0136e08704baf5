package app.platform;

import androidx.core.util.Consumer;
import androidx.window.layout.WindowLayoutInfo;

import io.flutter.embedding.android.FlutterView;

/**
 * Type 0 forwards to the display-feature listener of FlutterView; any other type goes to l2.q_2.g. A
 * target of the wrong class fails with ClassCastException.
 */
public final class ForwardingConsumer implements Consumer {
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
                ((FlutterView) this.target).setWindowInfoListenerDisplayFeatures((WindowLayoutInfo) value);
                return;
            default:
                ((l2.q_2) this.target).g((WindowLayoutInfo) value);
                return;
        }
    }
}
