/*
 * Runnable entry point under Robolectric: sends one method call, named by the method system
 * property and with JSON arguments from args, through MainActivity's channel handler and prints
 * the first reply. It defaults to internalPrinterAvailable with empty arguments.
 */
package app.tellavo.telpos_vfd_mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: does the Dart side's part, one call on the printer channel from -Dmethod and -Dargs.
@RunWith(RobolectricTestRunner.class)
public class PrinterChannelExample {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String method = System.getProperty("method", "internalPrinterAvailable");
        JSONObject arguments = new JSONObject(System.getProperty("args", "{}"));
        List<Object> replies = new ArrayList<>();
        activity.invokeMethod(activity.channelName, new MethodCall(method, arguments), replies::add);
        // Polls up to 1000 times at 10 ms, about 10 s, idling the main looper each time so replies
        // posted with runOnUiThread are delivered.
        for (int wait = 0; replies.isEmpty() && wait < 1000; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(method + " replied: " + (replies.isEmpty() ? "nothing within 10 s" : replies.get(0)));
    }
}
