package io.flutter.embedding.engine.systemchannels;

// Stand-in for Flutter's key-event channel: its response handler, which the host hands in.
public final class KeyEventChannel {
    public interface EventResponseHandler {
        void onFrameworkResponse(boolean isEventHandled);
    }
}
