/*
 * Connects a TCP socket to ip and port, writes the receipt bytes from
 * MainActivity.buildReceiptBytes, and answers result once on the UI thread: true after a clean
 * write and close, or a PRINT_FAILED error with the exception's message.
 */
package printing;

import app.tellavo.telpos_vfd_mobile.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import tasks.DispatchTask;

// Sends a receipt to a network printer over TCP and answers result on the UI thread.
public final class NetworkPrintTask implements Runnable {
    public final String ip;
    public final int port;
    public final MainActivity activity;
    public final String before;
    public final String qr;
    public final String after;
    public final String logo;
    public final String verificationCode;
    public final MethodChannel.Result result;

    public NetworkPrintTask(String ip, int port, MainActivity activity, String before, String qr, String after,
            String logo, String verificationCode, MethodChannel.Result result) {
        this.ip = ip;
        this.port = port;
        this.activity = activity;
        this.before = before;
        this.qr = qr;
        this.after = after;
        this.logo = logo;
        this.verificationCode = verificationCode;
        this.result = result;
    }

    @Override
    public final void run() {
        // Created unconnected so that connect can take a timeout; try-with-resources closes it on
        // every path.
        try (Socket socket = new Socket()) {
            // Gives up after 5000 ms; a refused port, an unresolvable host or a timeout throws and
            // becomes PRINT_FAILED.
            socket.connect(new InetSocketAddress(ip, port), 5000);
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(MainActivity.buildReceiptBytes(before, qr, after, logo, verificationCode));
            outputStream.flush();
        } catch (Exception exception) {
            activity.runOnUiThread(new DispatchTask(2, result, exception));
            return;
        }
        // The success answer is posted only after the bytes are flushed and the socket is closed.
        activity.runOnUiThread(new DispatchTask(0, result, Boolean.TRUE));
    }
}
