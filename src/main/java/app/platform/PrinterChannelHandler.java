package app.platform;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.util.Log;

import app.tellavo.telpos_vfd_mobile.MainActivity;

import app.platform.f0_2;
import app.platform.z;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import printing.BluetoothPrintTask;
import printing.NetworkPrintTask;
import r1.d_2;
import tasks.DispatchTask;
import text.StringHelpers;

/**
 * The owner's type depends on the callback. q expects a PrinterChannelHandler wrapping an f0_2; r
 * expects a MainActivity.
 */
public final class PrinterChannelHandler implements m1.c_2, m1.k_2 {
    public final Object owner;

    public PrinterChannelHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public void q(Object reply) {
        PrinterChannelHandler inner = (PrinterChannelHandler) this.owner;
        boolean handled = false;
        // A null reply or a JSON error is reported as not handled. An error is only logged.
        if (reply != null) {
            try {
                handled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException exception) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + exception);
            }
        }
        ((f0_2) inner.owner).a(handled);
    }

    @Override
    public void r(z call, l1.j_2 result) {
        MainActivity mainActivity = (MainActivity) this.owner;
        String method = (String) call.f;
        // The switch is on hashCode, and equals guards against collisions. Any unmatched name
        // falls through to result.b().
        switch (method.hashCode()) {
            case 1983468225:
                if (method.equals("printNetwork")) {
                    String ip = (String) call.y("ip");
                    Integer portArgument = (Integer) call.y("port");
                    // Port 9100 is used when the caller gives none.
                    int port = portArgument != null ? portArgument.intValue() : 9100;
                    String before = (String) call.y("before");
                    // "before" falls back to the "text" key and then to an empty string.
                    if (before == null) {
                        before = (String) call.y("text");
                        if (before == null) {
                            before = "";
                        }
                    }
                    String qr = (String) call.y("qr");
                    if (qr == null) {
                        qr = "";
                    }
                    String after = (String) call.y("after");
                    if (after == null) {
                        after = "";
                    }
                    String logo = (String) call.y("logoBase64");
                    // The logo takes either key spelling and stays null when both are absent.
                    if (logo == null) {
                        logo = (String) call.y("logo_base64");
                    }
                    String verificationArgument = (String) call.y("verificationCode");
                    String verificationCode = verificationArgument != null ? verificationArgument : "";
                    // A null or blank address fails before any thread starts.
                    if (ip == null || StringHelpers.isBlank(ip)) {
                        result.a("NO_PRINTER", "Network printer IP address is required.", null);
                        return;
                    } else {
                        // Printing runs on a new thread, so this call returns at once and the task
                        // is left to answer result.
                        new Thread(new NetworkPrintTask(ip, port, mainActivity, before, qr, after, logo, verificationCode, result)).start();
                        return;
                    }
                }
                result.b();
                return;
            case -1123849991:
                if (method.equals("requestPrinterPermissions")) {
                    ArrayList permissions = new ArrayList();
                    // API 31+ gates Bluetooth behind BLUETOOTH_CONNECT and BLUETOOTH_SCAN. Older
                    // releases need fine location for discovery.
                    if (Build.VERSION.SDK_INT >= 31) {
                        permissions.add("android.permission.BLUETOOTH_CONNECT");
                        permissions.add("android.permission.BLUETOOTH_SCAN");
                    } else {
                        permissions.add("android.permission.ACCESS_FINE_LOCATION");
                    }
                    ArrayList missing = new ArrayList();
                    for (Object permission : permissions) {
                        // 0 is PERMISSION_GRANTED; only permissions not yet granted are requested.
                        if (mainActivity.checkSelfPermission((String) permission) != 0) {
                            missing.add(permission);
                        }
                    }
                    Object[] array = missing.toArray(new String[0]);
                    String[] missingPermissions = (String[]) array;
                    if (missingPermissions.length == 0) {
                        result.d(Boolean.TRUE);
                        return;
                    } else if (mainActivity.permissionCallback != null) {
                        result.d(Boolean.FALSE);
                        return;
                    } else {
                        // The callback is stored so the permission result can answer this call
                        // later.
                        mainActivity.permissionCallback = result;
                        mainActivity.requestPermissions(missingPermissions,
                                mainActivity.permissionRequestCode);
                        return;
                    }
                }
                result.b();
                return;
            case -946412927:
                if (method.equals("printBluetooth")) {
                    String address = (String) call.y("address");
                    String before = (String) call.y("before");
                    if (before == null) {
                        before = (String) call.y("text");
                        if (before == null) {
                            before = "";
                        }
                    }
                    String qr = (String) call.y("qr");
                    if (qr == null) {
                        qr = "";
                    }
                    String after = (String) call.y("after");
                    if (after == null) {
                        after = "";
                    }
                    String logo = (String) call.y("logoBase64");
                    if (logo == null) {
                        logo = (String) call.y("logo_base64");
                    }
                    String verificationArgument = (String) call.y("verificationCode");
                    String verificationCode = verificationArgument != null ? verificationArgument : "";
                    if (address == null || StringHelpers.isBlank(address)) {
                        result.a("NO_PRINTER", "Bluetooth printer address is required.", null);
                        return;
                    } else {
                        new Thread(
                                new BluetoothPrintTask(mainActivity, address, before, qr, after, logo, verificationCode,
                                        result)).start();
                        return;
                    }
                }
                result.b();
                return;
            case 600658092:
                if (method.equals("internalPrinterAvailable")) {
                    result.d(mainActivity.isPrinterServiceInstalled());
                    return;
                }
                result.b();
                return;
            case 614916234:
                if (method.equals("printInternal")) {
                    if ((String) call.y("before") == null) {
                        call.y("text");
                    }
                    call.y("qr");
                    call.y("after");
                    if ((String) call.y("logoBase64") == null) {
                        call.y("logo_base64");
                    }
                    String verificationCode = (String) call.y("verificationCode");
                    // The print job runs on its own thread, and DispatchTask receives result to
                    // answer.
                    new Thread(new DispatchTask(1, mainActivity, result)).start();
                    return;
                }
                result.b();
                return;
            case 1937237102:
                if (method.equals("pairedBluetoothPrinters")) {
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    // There is no default adapter on devices without Bluetooth hardware.
                    if (defaultAdapter == null) {
                        result.a("NO_BLUETOOTH", "This device does not support Bluetooth.", null);
                        return;
                    } else if (Build.VERSION.SDK_INT < 31 || mainActivity.checkSelfPermission(
                            "android.permission.BLUETOOTH_CONNECT") == 0) {
                        Set<BluetoothDevice> bondedDevices =
                                defaultAdapter.getBondedDevices();
                        ArrayList printers = new ArrayList(v1.e_2.v(bondedDevices));
                        for (BluetoothDevice bluetoothDevice : bondedDevices) {
                            String name = bluetoothDevice.getName();
                            if (name == null) {
                                // Devices that report no name still get a label, so the list never
                                // carries a null name.
                                name = "Bluetooth printer";
                            }
                            u1.b_2[] pairs =
                                    {new u1.b_2("name", name), new u1.b_2("address",
                                            bluetoothDevice.getAddress())};
                            // LinkedHashMap keeps "name" before "address" in each entry. With no
                            // bonded devices the reply is an empty list.
                            LinkedHashMap printer =
                                    new LinkedHashMap(d_2.m(2));
                            for (int index = 0; index < 2; index++) {
                                u1.b_2 pair = pairs[index];
                                printer.put(pair.e, pair.f);
                            }
                            printers.add(printer);
                        }
                        result.d(printers);
                        return;
                    } else {
                        result.a("NO_PERMISSION",
                                "Bluetooth permission is required. Pair the printer and allow nearby device access.",
                                null);
                        return;
                    }
                }
                result.b();
                return;
            default:
                result.b();
        }
    }
}
