/*
 * Calls each printer-channel method on a Robolectric MainActivity and checks the reply envelope: a
 * one-element list for success, a list of code, message and null details for an error, and null
 * for an unknown method. Network printing is checked against a local ServerSocket, Bluetooth
 * printing against the shadow socket's output sink, and permissions and the built-in printer by
 * granting permissions and installing a package on the shadows.
 */
package app.tellavo.telpos_vfd_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.pm.PackageInfo;
import android.os.Looper;

import io.flutter.plugin.common.MethodCall;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

// Each job of the printer channel, called as the Dart side calls it.
@RunWith(RobolectricTestRunner.class)
public class PrinterChannelTest {
    /**
     * CONNECT and SCAN are requested in this order, as the permission test expects.
     */
    private static final String CONNECT = "android.permission.BLUETOOTH_CONNECT";
    private static final String SCAN = "android.permission.BLUETOOTH_SCAN";
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // The reply envelope; the print tasks answer from their own threads through the main looper.
    private Object call(String method, Map<String, Object> arguments) throws InterruptedException {
        List<Object> replies = new ArrayList<>();
        activity.invokeMethod(activity.channelName, new MethodCall(method, arguments), replies::add);
        // Waits up to 500 rounds of 10 ms, about 5 s, idling the main looper each round so replies
        // posted from worker threads arrive.
        for (int wait = 0; replies.isEmpty() && wait < 500; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one reply must arrive; none within the wait, or a second answer to the same
        // call, fails here.
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    private static List<Object> error(String code, String message) {
        return Arrays.asList(code, message, null);
    }

    @Test
    public void printNetworkSendsTheReceiptToThePrinter() throws Exception {
        // Port 0 lets the system pick a free port; the call can finish before accept because the
        // connection waits in the server's backlog and its bytes stay buffered until read.
        try (ServerSocket printer = new ServerSocket(0)) {
            assertEquals(List.of(true), call("printNetwork",
                    Map.of("ip", "127.0.0.1", "port", printer.getLocalPort(), "text", "Total 5.00")));
            try (Socket connection = printer.accept(); InputStream in = connection.getInputStream()) {
                // readAllBytes ends because the task closed its socket after writing.
                assertTrue(new String(in.readAllBytes(), "US-ASCII").contains("Total 5.00"));
            }
        }
        // A blank ip is answered with a NO_PRINTER error rather than PRINT_FAILED.
        assertEquals(error("NO_PRINTER", "Network printer IP address is required."), call("printNetwork", Map.of("ip", " ")));
        int closedPort;
        // Binding and then closing a server socket leaves a port that refuses connections, so the
        // print must fail; only the error code is checked.
        try (ServerSocket closed = new ServerSocket(0)) {
            closedPort = closed.getLocalPort();
        }
        List<?> failed = (List<?>) call("printNetwork", Map.of("ip", "127.0.0.1", "port", closedPort));
        assertEquals("PRINT_FAILED", failed.get(0));
    }

    @Test
    public void printBluetoothSendsTheReceiptOverRfcomm() throws Exception {
        String address = "00:11:22:33:44:55";
        // The socket is fetched before the call so its output sink can be read afterwards; the
        // check relies on the task's write reaching this same shadow socket.
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                .createRfcommSocketToServiceRecord(activity.printerUuid);
        assertEquals(List.of(true), call("printBluetooth", Map.of("address", address, "before", "Total 5.00")));
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        // available gives how many bytes the task wrote into the sink.
        byte[] written = new byte[sink.available()];
        sink.read(written);
        assertTrue(new String(written, "US-ASCII").contains("Total 5.00"));
        // With no address the call answers NO_PRINTER.
        assertEquals(error("NO_PRINTER", "Bluetooth printer address is required."), call("printBluetooth", Map.of()));
    }

    @Test
    public void pairedBluetoothPrintersListsBondedDevicesWithPermission() throws Exception {
        // Without BLUETOOTH_CONNECT the list is refused with NO_PERMISSION.
        assertEquals(error("NO_PERMISSION", "Bluetooth permission is required. Pair the printer and allow nearby device access."),
                call("pairedBluetoothPrinters", Map.of()));
        shadowOf(activity.getApplication()).grantPermissions(CONNECT);
        BluetoothDevice named = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(named).setName("Kitchen");
        BluetoothDevice unnamed = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(List.of(named, unnamed)));
        // The success envelope holds the list of printers, hence the double unwrap; sets are
        // compared because bonded devices come in no fixed order, and a device with no name is
        // listed as Bluetooth printer.
        List<?> printers = (List<?>) ((List<?>) call("pairedBluetoothPrinters", Map.of())).get(0);
        assertEquals(new HashSet<>(List.of(Map.of("name", "Kitchen", "address", "00:11:22:33:44:55"),
                Map.of("name", "Bluetooth printer", "address", "66:77:88:99:AA:BB"))), new HashSet<>(printers));
    }

    @Test
    public void requestPrinterPermissionsAsksForWhatIsMissing() throws Exception {
        List<Object> replies = new ArrayList<>();
        activity.invokeMethod(activity.channelName, new MethodCall("requestPrinterPermissions", Map.of()), replies::add);
        // The first call asks for both missing permissions and leaves its reply open.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(CONNECT, SCAN), List.of(request.requestedPermissions));
        assertTrue(replies.isEmpty());
        // A second call while that request is open is answered false at once.
        assertEquals(List.of(false), call("requestPrinterPermissions", Map.of()));
        // 0 grants BLUETOOTH_CONNECT and -1 denies BLUETOOTH_SCAN, so the first call's open reply
        // becomes false.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, -1});
        assertEquals(List.of(List.of(false)), replies);
        shadowOf(activity.getApplication()).grantPermissions(CONNECT, SCAN);
        // With both permissions granted, the call answers true at once.
        assertEquals(List.of(true), call("requestPrinterPermissions", Map.of()));
    }

    private void installPrinterService() {
        PackageInfo service = new PackageInfo();
        // Installing a package under this name is what makes the channel report a built-in
        // printer, as the tests below show.
        service.packageName = "com.pos.printer.service";
        shadowOf(activity.getPackageManager()).installPackage(service);
    }

    @Test
    public void internalPrinterAvailableLooksForAPrinterService() throws Exception {
        assertEquals(List.of(false), call("internalPrinterAvailable", Map.of()));
        installPrinterService();
        assertEquals(List.of(true), call("internalPrinterAvailable", Map.of()));
    }

    @Test
    public void printInternalAnswersFromTheDevice() throws Exception {
        assertEquals(error("NO_PRINTER", "No built-in printer service is installed."), call("printInternal", Map.of("text", "x")));
        installPrinterService();
        assertEquals(List.of(true), call("printInternal", Map.of("text", "x")));
    }

    @Test
    public void anUnknownMethodIsNotImplemented() throws Exception {
        // An unknown method gets the not-implemented answer, which the envelope records as null.
        assertNull(call("printLabel", Map.of()));
    }
}
