/*
 * Builds the byte stream for a receipt printer from receipt text, optional code data, footer text
 * and a base64 logo, and hosts the activity that registers the printer channel handler.
 * buildReceiptBytes writes everything into one ByteArrayOutputStream, calling writeTextLines and
 * writeLogoBitmap in turn, so the order of calls sets the printed layout. The activity also checks
 * a fixed list of service packages for one that is installed. It passes a permission result to a
 * one-shot listener that the caller sets before requesting.
 */
package app.tellavo.telpos_vfd_mobile;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import activity.EngineActivity;

import app.platform.PrinterChannelHandler;

import chars.CharChecks;

import checks.Equality;

import collections.ArrayHelpers;
import collections.CollectionHelpers;
import collections.EmptyListHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.UUID;

import lists.SingletonLists;

import permissions.PermissionResultListener;

import text.StringHelpers;
import text.TextEncodings;

public final class MainActivity extends EngineActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * One-shot listener, invoked and then cleared by onRequestPermissionsResult; it must be set
     * again before each request.
     */
    public PermissionResultListener permissionCallback;
    /**
     * Name under which configureChannels registers the printer handler.
     */
    public final String channelName;
    public final UUID printerUuid;
    public final int permissionRequestCode;

    public MainActivity() {
        channelName = "telpos_vfd_mobile/printer";
        printerUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        // Compared in onRequestPermissionsResult; results carrying any other request code are
        // ignored.
        permissionRequestCode = 4207;
    }

    @Override // activity.EngineActivity
    public final void configureChannels() {
        // The handler receives this activity, so it can call the instance methods such as
        // isPrinterServiceInstalled.
        setMethodCallHandler(channelName, new PrinterChannelHandler(this));
    }

    // Scales the base64 logo to 96 dots wide and writes it as a 1-bit raster image.
    public static void writeLogoBitmap(ByteArrayOutputStream byteArrayOutputStream, String logoBase64) throws IOException {
        // Null or blank input writes nothing at all, not even the surrounding command bytes.
        if (logoBase64 == null || StringHelpers.isBlank(logoBase64)) {
            return;
        }
        try {
            byte[] decoded = Base64.decode(logoBase64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            // decodeByteArray yields null when the bytes are not a decodable image; the stream is
            // then left untouched.
            if (bitmap == null) {
                return;
            }
            // Width is forced to 96 dots and height keeps the aspect ratio, e.g. a 200x100 logo
            // gives scale 0.48 and height 48 rows.
            double scale = 96.0 / bitmap.getWidth();
            int height = (int) (bitmap.getHeight() * scale);
            // A very wide, short image can truncate to 0 rows, so the height is clamped to at
            // least one row.
            if (height < 1) {
                height = 1;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 96, height, true);
            byteArrayOutputStream.write(new byte[]{27, 97, 1});
            byteArrayOutputStream.write(new byte[]{29, 118, 48, 0});
            // 12 is the row width in bytes: 96 dots divided by 8 dots per byte, low byte first.
            byteArrayOutputStream.write(new byte[]{12, 0});
            // Height is sent low byte then high byte, e.g. 300 rows gives 44 and 1; heights above
            // 65535 would wrap.
            byteArrayOutputStream.write(new byte[]{(byte) (height & 255), (byte) ((height >> 8) & 255)});
            for (int row = 0; row < height; row++) {
                // 12 bytes of 8 pixels each per row
                for (int column = 0; column < 12; column++) {
                    int packed = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int x = (column * 8) + bit;
                        if (x < 96) {
                            int pixel = scaled.getPixel(x, row);
                            int alpha = Color.alpha(pixel);
                            int red = Color.red(pixel);
                            int green = Color.green(pixel);
                            int blue = Color.blue(pixel);
                            // Visible, non-white pixels are printed
                            if (alpha > 64 && (red <= 245 || green <= 245 || blue <= 245)) {
                                // The leftmost pixel of each group takes the most significant bit,
                                // e.g. x = 9 sets bit value 64 in column byte 1.
                                packed |= 128 >> bit;
                            }
                        }
                    }
                    byteArrayOutputStream.write(packed);
                }
            }
            byteArrayOutputStream.write(new byte[]{10});
            byteArrayOutputStream.write(new byte[]{27, 97, 0});
        } catch (Exception unused) {
            // Bytes written before the failure stay in the stream; only the same closing sequence
            // as the success path is appended.
            byteArrayOutputStream.write(new byte[]{27, 97, 0});
        }
    }

    // Builds the printer byte stream for a receipt: first line, logo, remaining lines, code block and footer.
    public static byte[] buildReceiptBytes(String receiptText, String qrData, String footerText, String logoBase64, String verificationCode) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // These setup bytes come first, ahead of any text or image.
        byteArrayOutputStream.write(new byte[]{27, 64});
        byteArrayOutputStream.write(new byte[]{27, 116, 0});
        byteArrayOutputStream.write(new byte[]{27, 33, 0});
        List lines = StringHelpers.split(receiptText, new String[]{"\n"});
        if (!lines.isEmpty()) {
            // The first line is written before the logo, so the logo prints beneath it.
            writeTextLines(byteArrayOutputStream, (String) CollectionHelpers.first(lines), verificationCode);
            writeLogoBitmap(byteArrayOutputStream, logoBase64);
            // All lines after the first one
            int remainingCount = lines.size() - 1;
            List remaining;
            // A single-line receipt leaves nothing after the logo.
            if (remainingCount <= 0) {
                remaining = EmptyListHolder.instance;
            } else if (remainingCount == 1) {
                if (lines.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                // With exactly two lines, the last element is the second line.
                remaining = SingletonLists.of(lines.get(lines.size() - 1));
            } else {
                ArrayList tail = new ArrayList(remainingCount);
                if (lines instanceof RandomAccess) {
                    int size = lines.size();
                    for (int index = 1; index < size; index++) {
                        tail.add(lines.get(index));
                    }
                } else {
                    Iterator iterator = lines.listIterator(1);
                    while (iterator.hasNext()) {
                        tail.add(iterator.next());
                    }
                }
                remaining = tail;
            }
            // The remaining lines are rejoined with newlines here, and writeTextLines splits them
            // again.
            writeTextLines(byteArrayOutputStream, CollectionHelpers.joinToString(remaining, "\n", null, null, null, 62), verificationCode);
        } else {
            // When the split yields no lines, only the logo is written before the code block.
            writeLogoBitmap(byteArrayOutputStream, logoBase64);
        }
        if (!StringHelpers.isBlank(qrData)) {
            byteArrayOutputStream.write(new byte[]{27, 97, 1});
            // The payload uses dataCharset, while text lines use printerCharset.
            byte[] bytes = qrData.getBytes(TextEncodings.dataCharset);
            ByteArrayOutputStream qrStream = new ByteArrayOutputStream();
            qrStream.write(new byte[]{29, 40, 107, 4, 0, 49, 65, 50, 0});
            qrStream.write(new byte[]{29, 40, 107, 3, 0, 49, 67, 6});
            qrStream.write(new byte[]{29, 40, 107, 3, 0, 49, 69, 49});
            // The length field counts the payload plus the three bytes that follow it, e.g. a
            // 20-byte payload gives 23, sent as 23 and 0.
            int storeLength = bytes.length + 3;
            qrStream.write(new byte[]{29, 40, 107, (byte) (storeLength & 255), (byte) ((storeLength >> 8) & 255), 49, 80, 48});
            qrStream.write(bytes);
            qrStream.write(new byte[]{29, 40, 107, 3, 0, 49, 81, 48});
            byteArrayOutputStream.write(qrStream.toByteArray());
            byteArrayOutputStream.write(new byte[]{10});
        }
        // The footer goes through the same cleanup and bold rules as the receipt body.
        writeTextLines(byteArrayOutputStream, footerText, verificationCode);
        byteArrayOutputStream.write(new byte[]{27, 100, 4});
        byteArrayOutputStream.write(new byte[]{29, 86, 66, 0});
        return byteArrayOutputStream.toByteArray();
    }

    public static void writeTextLines(ByteArrayOutputStream byteArrayOutputStream, String content, String verificationCode) throws IOException {
        byteArrayOutputStream.write(new byte[]{27, 97, 0});
        for (String rawLine : StringHelpers.split(content, new String[]{"\n"})) {
            // Replace typographic quotes and dashes with plain ASCII ones
            String replaced = rawLine.replace('\u2019', '\'').replace('\u2018', '\'')
                    .replace('\u201c', '\"').replace('\u201d', '\"')
                    .replace('\u2014', '-').replace('\u2013', '-');
            StringBuilder sb = new StringBuilder();
            for (int index = 0; index < replaced.length(); index++) {
                char c = replaced.charAt(index);
                // Control characters and anything at or above 127 become spaces, including tabs
                // and any non-ASCII left after the quote and dash replacement, so every byte
                // printed is in 32..126.
                if (' ' > c || c >= 127) {
                    c = ' ';
                }
                sb.append(c);
            }
            String printable = sb.toString();
            // Drop trailing whitespace only
            int end = printable.length() - 1;
            // Only the end is trimmed, so leading indentation survives, e.g. "  Total   " becomes
            // "  Total".
            while (end >= 0 && CharChecks.isWhitespace(printable.charAt(end))) {
                end--;
            }
            String line = printable.subSequence(0, end + 1).toString();
            // Bold for the legal receipt markers and the verification code line
            boolean plain = !StringHelpers.startsWith(line, "*** START OF LEGAL RECEIPT ***")
                    && !StringHelpers.startsWith(line, "*** END OF LEGAL RECEIPT ***")
                    && !StringHelpers.startsWith(line, "RECEIPT VERIFICATION CODE")
                    && (StringHelpers.isBlank(verificationCode) || !Equality.areEqual(StringHelpers.trim(line).toString(), StringHelpers.trim(verificationCode).toString()));
            // Emphasis is set again for every line, so one bold line does not carry over to the
            // next.
            byteArrayOutputStream.write(new byte[]{27, 69, plain ? (byte) 0 : (byte) 1});
            byteArrayOutputStream.write(line.getBytes(TextEncodings.printerCharset));
            byteArrayOutputStream.write(new byte[]{10});
        }
        // Emphasis is switched off after the block, so the next block starts plain.
        byteArrayOutputStream.write(new byte[]{27, 69, 0});
    }

    // Checks whether any known printer service package is installed.
    public final boolean isPrinterServiceInstalled() {
        // Entries are tried in this order, and the first one found ends the search.
        List packageNames = ArrayHelpers.asList(new String[]{"", "com.sunmi.printservice", "com.sunmi.extprinterservice", "", "com.pos.printer.service"});
        if (packageNames.isEmpty()) {
            return false;
        }
        Iterator it = packageNames.iterator();
        while (it.hasNext()) {
            try {
                // getPackageInfo throws when a package is not installed; the exception is
                // swallowed and the next name is tried.
                getPackageManager().getPackageInfo((String) it.next(), 0);
                return true;
            } catch (Exception unused) {
            }
        }
        return false;
    }

    @Override // android.app.Activity
    public final void onRequestPermissionsResult(int requestCode, String[] permissionNames, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionNames, grantResults);
        if (requestCode != this.permissionRequestCode) {
            return;
        }
        // An empty result array counts as denied, as does any single result that is not granted.
        boolean granted = grantResults.length != 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        PermissionResultListener callback = this.permissionCallback;
        if (callback != null) {
            callback.onResult(granted);
        }
        // Clearing the listener after a matching result means it fires at most once per request.
        this.permissionCallback = null;
    }
}
