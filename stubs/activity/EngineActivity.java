package activity;

import android.app.Activity;
import android.os.Bundle;

import app.platform.z;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Stand-in for Flutter's activity, the host that runs the app's screens: no engine starts and no
 * Dart runs. It keeps a method-call handler per channel and hands calls to it as the Dart side
 * would, answering in the envelopes of Flutter's JSON method codec.
 */
public class EngineActivity extends Activity {
    public final HashMap<String, m1.k_2> handlers = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureChannels();
    }

    public void configureChannels() {
    }

    public final void setMethodCallHandler(String channel, m1.k_2 handler) {
        handlers.put(channel, handler);
    }

    // Success is [value], an error [code, message, details], not implemented null.
    public final void invokeMethod(String channel, z call, m1.c_2 reply) {
        m1.k_2 handler = handlers.get(channel);
        if (handler == null) {
            reply.q(null);
            return;
        }
        handler.r(call, new l1.j_2() {
            @Override
            public void a(String code, String message, Object details) {
                reply.q(Arrays.asList(code, message, details));
            }

            @Override
            public void b() {
                reply.q(null);
            }

            @Override
            public void d(Object value) {
                reply.q(Collections.singletonList(value));
            }
        });
    }
}
