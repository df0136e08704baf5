/*
 * Opens an RFCOMM socket to the device at address with activity.printerUuid, writes the bytes
 * built by MainActivity.buildReceiptBytes from the five text parts, and answers result once: true
 * on success, or a PRINT_FAILED error carrying the exception's message. Flutter expects Result
 * calls on the main thread, so both answers go through runOnUiThread as DispatchTask posts.
 */
package printing;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import app.tellavo.telpos_vfd_mobile.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import java.io.OutputStream;

import tasks.DispatchTask;

// Sends a receipt to a paired Bluetooth printer over RFCOMM and answers result on the UI thread.
public final class BluetoothPrintTask implements Runnable {
    public final MainActivity activity;
    public final String address;
    public final String before;
    public final String qr;
    public final String after;
    public final String logo;
    public final String verificationCode;
    public final MethodChannel.Result result;

    public BluetoothPrintTask(MainActivity activity, String address, String before, String qr, String after,
            String logo, String verificationCode, MethodChannel.Result result) {
        this.activity = activity;
        this.address = address;
        this.before = before;
        this.qr = qr;
        this.after = after;
        this.logo = logo;
        this.verificationCode = verificationCode;
        this.result = result;
    }

    @Override
    public final void run() {
        // Failures anywhere here, including a missing default adapter or an invalid address, land
        // in the catch; the socket is closed before either answer is posted.
        try (BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                .createRfcommSocketToServiceRecord(activity.printerUuid)) {
            socket.connect();
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(MainActivity.buildReceiptBytes(before, qr, after, logo, verificationCode));
            outputStream.flush();
        } catch (Exception exception) {
            activity.runOnUiThread(new DispatchTask(2, result, exception));
            return;
        }
        // Reached only when connect, write, flush and close all finished without throwing.
        activity.runOnUiThread(new DispatchTask(0, result, Boolean.TRUE));
    }
}
