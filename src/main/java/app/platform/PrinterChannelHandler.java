/*
 * Serves two roles on Flutter channels. As a message reply, it reads the handled flag from a
 * key-event JSON answer and passes it to a wrapped response handler. As a method-call handler, it
 * serves printer calls through MainActivity: printing over network or Bluetooth on new threads,
 * requesting runtime permissions, reporting whether the internal printer service is installed, and
 * listing bonded Bluetooth devices. Each call either answers result at once or passes it to a task
 * or to the activity's permission callback for a later answer.
 */
package app.platform;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.tellavo.telpos_vfd_mobile.MainActivity;

import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.json.JSONException;
import org.json.JSONObject;

import printing.BluetoothPrintTask;
import printing.NetworkPrintTask;
import tasks.DispatchTask;
import text.StringHelpers;

/**
 * The owner's type depends on the callback. reply expects a PrinterChannelHandler wrapping a
 * KeyEventChannel.EventResponseHandler; onMethodCall expects a MainActivity.
 */
public final class PrinterChannelHandler implements BasicMessageChannel.Reply, MethodChannel.MethodCallHandler {
    public final Object owner;

    public PrinterChannelHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public void reply(Object reply) {
        // The owner is unwrapped twice: this handler's owner is another PrinterChannelHandler,
        // whose own owner is the EventResponseHandler.
        PrinterChannelHandler inner = (PrinterChannelHandler) this.owner;
        // A null reply or a JSON error leaves handled false, so onFrameworkResponse is called once
        // in every path. A reply that is not a JSONObject fails with ClassCastException.
        boolean handled = false;
        if (reply != null) {
            try {
                handled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException exception) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + exception);
            }
        }
        ((KeyEventChannel.EventResponseHandler) inner.owner).onFrameworkResponse(handled);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        MainActivity mainActivity = (MainActivity) this.owner;
        String method = call.method;
        // The switch is on hashCode, and equals guards against collisions. Any unmatched name
        // falls through to result.notImplemented().
        switch (method.hashCode()) {
            case 1983468225:
                if (method.equals("printNetwork")) {
                    String ip = call.argument("ip");
                    Integer portArgument = call.argument("port");
                    // A missing port defaults to 9100.
                    int port = portArgument != null ? portArgument.intValue() : 9100;
                    // The text before the QR falls back from "before" to "text", then to an empty
                    // string.
                    String before = call.argument("before");
                    if (before == null) {
                        before = call.argument("text");
                        if (before == null) {
                            before = "";
                        }
                    }
                    String qr = call.argument("qr");
                    if (qr == null) {
                        qr = "";
                    }
                    String after = call.argument("after");
                    if (after == null) {
                        after = "";
                    }
                    // The logo can still be null when neither "logoBase64" nor "logo_base64" is
                    // present; unlike the other text arguments, it gets no empty default.
                    String logo = call.argument("logoBase64");
                    if (logo == null) {
                        logo = call.argument("logo_base64");
                    }
                    String verificationArgument = call.argument("verificationCode");
                    String verificationCode = verificationArgument != null ? verificationArgument : "";
                    // A null or blank address fails before any thread starts.
                    if (ip == null || StringHelpers.isBlank(ip)) {
                        result.error("NO_PRINTER", "Network printer IP address is required.", null);
                        return;
                    } else {
                        // result goes into NetworkPrintTask, and this method returns without
                        // answering it.
                        new Thread(new NetworkPrintTask(ip, port, mainActivity, before, qr, after, logo, verificationCode, result)).start();
                        return;
                    }
                }
                result.notImplemented();
                return;
            case -1123849991:
                if (method.equals("requestPrinterPermissions")) {
                    ArrayList permissions = new ArrayList();
                    // On API 31 (S) and above, the two Bluetooth runtime permissions are needed;
                    // below that, fine location is needed instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        permissions.add("android.permission.BLUETOOTH_CONNECT");
                        permissions.add("android.permission.BLUETOOTH_SCAN");
                    } else {
                        permissions.add("android.permission.ACCESS_FINE_LOCATION");
                    }
                    ArrayList missing = new ArrayList();
                    for (Object permission : permissions) {
                        // Only permissions not yet granted are requested.
                        if (mainActivity.checkSelfPermission((String) permission) != PackageManager.PERMISSION_GRANTED) {
                            missing.add(permission);
                        }
                    }
                    // For example, on API 33 with BLUETOOTH_CONNECT granted but BLUETOOTH_SCAN
                    // not, only SCAN is requested.
                    String[] missingPermissions = (String[]) missing.toArray(new String[0]);
                    if (missingPermissions.length == 0) {
                        result.success(Boolean.TRUE);
                        return;
                    } else if (mainActivity.permissionCallback != null) {
                        result.success(Boolean.FALSE);
                        return;
                    } else {
                        // The result is kept on the activity and is not answered here. Storing it
                        // also blocks overlapping requests until the activity clears the field.
                        mainActivity.permissionCallback = result;
                        mainActivity.requestPermissions(missingPermissions,
                                mainActivity.permissionRequestCode);
                        return;
                    }
                }
                result.notImplemented();
                return;
            case -946412927:
                if (method.equals("printBluetooth")) {
                    String address = call.argument("address");
                    String before = call.argument("before");
                    if (before == null) {
                        before = call.argument("text");
                        if (before == null) {
                            before = "";
                        }
                    }
                    String qr = call.argument("qr");
                    if (qr == null) {
                        qr = "";
                    }
                    String after = call.argument("after");
                    if (after == null) {
                        after = "";
                    }
                    String logo = call.argument("logoBase64");
                    if (logo == null) {
                        logo = call.argument("logo_base64");
                    }
                    String verificationArgument = call.argument("verificationCode");
                    String verificationCode = verificationArgument != null ? verificationArgument : "";
                    // The same blank-address check as printNetwork, with a Bluetooth-specific
                    // message, runs before any thread starts.
                    if (address == null || StringHelpers.isBlank(address)) {
                        result.error("NO_PRINTER", "Bluetooth printer address is required.", null);
                        return;
                    } else {
                        // result goes into BluetoothPrintTask, and this method returns without
                        // answering it.
                        new Thread(
                                new BluetoothPrintTask(mainActivity, address, before, qr, after, logo, verificationCode,
                                        result)).start();
                        return;
                    }
                }
                result.notImplemented();
                return;
            case 600658092:
                if (method.equals("internalPrinterAvailable")) {
                    // Answers at once on the calling thread with the activity's service check.
                    result.success(mainActivity.isPrinterServiceInstalled());
                    return;
                }
                result.notImplemented();
                return;
            case 614916234:
                if (method.equals("printInternal")) {
                    if (call.argument("before") == null) {
                        call.argument("text");
                    }
                    call.argument("qr");
                    call.argument("after");
                    if (call.argument("logoBase64") == null) {
                        call.argument("logo_base64");
                    }
                    call.argument("verificationCode");
                    // result goes into DispatchTask on a new thread, and this method returns
                    // without answering it.
                    new Thread(new DispatchTask(1, mainActivity, result)).start();
                    return;
                }
                result.notImplemented();
                return;
            case 1937237102:
                if (method.equals("pairedBluetoothPrinters")) {
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (defaultAdapter == null) {
                        result.error("NO_BLUETOOTH", "This device does not support Bluetooth.", null);
                        return;
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || mainActivity.checkSelfPermission(
                            "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
                        Set<BluetoothDevice> bondedDevices =
                                defaultAdapter.getBondedDevices();
                        // Each bonded device becomes one map, and an empty set answers with an
                        // empty list.
                        ArrayList printers = new ArrayList(CollectionsKt.collectionSizeOrDefault(bondedDevices, 10));
                        for (BluetoothDevice bluetoothDevice : bondedDevices) {
                            String name = bluetoothDevice.getName();
                            if (name == null) {
                                // An unnamed device gets a fixed display name, so every map has a
                                // non-null name.
                                name = "Bluetooth printer";
                            }
                            Pair[] pairs =
                                    {new Pair("name", name), new Pair("address",
                                            bluetoothDevice.getAddress())};
                            // LinkedHashMap keeps the keys in insertion order, name then address.
                            LinkedHashMap printer =
                                    new LinkedHashMap(MapsKt.mapCapacity(2));
                            for (int index = 0; index < 2; index++) {
                                Pair pair = pairs[index];
                                printer.put(pair.getFirst(), pair.getSecond());
                            }
                            printers.add(printer);
                        }
                        result.success(printers);
                        return;
                    } else {
                        // On API 31 and above without BLUETOOTH_CONNECT, the call fails here and
                        // does not request the permission itself.
                        result.error("NO_PERMISSION",
                                "Bluetooth permission is required. Pair the printer and allow nearby device access.",
                                null);
                        return;
                    }
                }
                result.notImplemented();
                return;
            default:
                result.notImplemented();
        }
    }
}
