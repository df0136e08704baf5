package activity;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Stand-in for Flutter's activity, the host that runs the app's screens: no engine starts and no
 * Dart runs. It keeps a method-call handler per channel and hands calls to it as the Dart side
 * would, answering in the envelopes of Flutter's JSON method codec.
 */
public class EngineActivity extends Activity {
    public final HashMap<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureChannels();
    }

    public void configureChannels() {
    }

    public final void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    // Success is [value], an error [code, message, details], not implemented null.
    public final void invokeMethod(String channel, MethodCall call, BasicMessageChannel.Reply reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return;
        }
        handler.onMethodCall(call, new MethodChannel.Result() {
            @Override
            public void error(String code, String message, Object details) {
                reply.reply(Arrays.asList(code, message, details));
            }

            @Override
            public void notImplemented() {
                reply.reply(null);
            }

            @Override
            public void success(Object value) {
                reply.reply(Collections.singletonList(value));
            }
        });
    }
}
