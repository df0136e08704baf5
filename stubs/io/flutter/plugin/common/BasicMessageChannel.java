package io.flutter.plugin.common;

// Stand-in for Flutter's message channel: a reply is the envelope the Dart side receives.
public final class BasicMessageChannel {
    public interface Reply {
        void reply(Object reply);
    }
}
