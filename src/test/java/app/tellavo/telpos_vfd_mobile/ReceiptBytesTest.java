/*
 * Checks the bytes from MainActivity.buildReceiptBytes and writeTextLines against a receipt
 * assembled here from fixed start and end sequences, text blocks built by lines, a centered raster
 * logo and QR commands. The stream helper joins mixed parts into one byte stream, and lines adds
 * the left alignment and the per-line bold framing around each block.
 */
package app.tellavo.telpos_vfd_mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The ESC/POS bytes of a receipt.
@RunWith(RobolectricTestRunner.class)
public class ReceiptBytesTest {
    private static final byte[] START = {27, 64, 27, 116, 0, 27, 33, 0};
    private static final byte[] END = {27, 100, 4, 29, 86, 66, 0};

    /**
     * Strings are written as UTF-8, an Integer as one byte, and anything else must be a byte
     * array.
     */
    private static ByteArrayOutputStream stream(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            if (part instanceof String) {
                out.writeBytes(((String) part).getBytes(StandardCharsets.UTF_8));
            } else if (part instanceof Integer) {
                out.write((Integer) part);
            } else {
                out.writeBytes((byte[]) part);
            }
        }
        return out;
    }

    // Starts each block of lines at the left, ends each line with LF and the block with bold off.
    private static byte[] lines(Object... boldAndText) {
        ByteArrayOutputStream out = stream(new byte[]{27, 97, 0});
        // Arguments come in pairs of a bold flag and its line text.
        for (int index = 0; index < boldAndText.length; index += 2) {
            out.writeBytes(stream(new byte[]{27, 69, (Boolean) boldAndText[index] ? (byte) 1 : 0}, boldAndText[index + 1], 10).toByteArray());
        }
        return stream(out.toByteArray(), new byte[]{27, 69, 0}).toByteArray();
    }

    @Test
    public void aReceiptHasItsLinesLogoAndQrCode() throws Exception {
        // 24 x 2 dots, the left half dark: scaled to 96 dots wide and 8 rows.
        Bitmap logo = Bitmap.createBitmap(24, 2, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.WHITE);
        for (int x = 0; x < 12; x++) {
            logo.setPixel(x, 0, Color.BLACK);
            logo.setPixel(x, 1, Color.BLACK);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The before text holds three lines: the header comes out bold, and the last, AB12 with a
        // trailing space, matches the verification code and comes out bold as AB12. The logo goes
        // in as Base64 PNG.
        byte[] receipt = MainActivity.buildReceiptBytes("*** START OF LEGAL RECEIPT ***\nTotal 5.00\nAB12 ", "Né",
                "Thanks", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP), "AB12");

        // The logo raster follows the first line, centered, with 12 bytes per row (96 dots over 8
        // dots per byte) and 8 rows.
        ByteArrayOutputStream expected = stream(START, lines(true, "*** START OF LEGAL RECEIPT ***"),
                new byte[]{27, 97, 1, 29, 118, 48, 0, 12, 0, 8, 0});
        int raster = expected.size();
        // The 12 x 8 = 96 pixel bytes are copied from the receipt itself; the loop below checks
        // their left and right edges.
        expected.writeBytes(Arrays.copyOfRange(receipt, raster, raster + 96));
        // After the logo come a line feed, the remaining before lines, the centered QR block
        // carrying Né as UTF-8 bytes, then the after block and the end bytes.
        expected.writeBytes(stream(new byte[]{10, 27, 97, 0}, lines(false, "Total 5.00", true, "AB12"),
                new byte[]{27, 97, 1, 29, 40, 107, 4, 0, 49, 65, 50, 0, 29, 40, 107, 3, 0, 49, 67, 6,
                        29, 40, 107, 3, 0, 49, 69, 49, 29, 40, 107, 6, 0, 49, 80, 48}, "Né",
                new byte[]{29, 40, 107, 3, 0, 49, 81, 48, 10}, lines(false, "Thanks"), END).toByteArray());
        assertArrayEquals(expected.toByteArray(), receipt);
        for (int row = 0; row < 8; row++) {
            // 48 of the 96 dots in each row are dark, so bytes 0 to 5 of each row are 255 and the
            // last byte, 11, is 0.
            assertEquals("row " + row, (byte) 255, receipt[raster + row * 12]);
            assertEquals("row " + row, 0, receipt[raster + row * 12 + 11]);
        }
    }

    @Test
    public void textLinesAreMappedToPlainAscii() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Curly quotes become straight ones, both dashes a hyphen and the tab a space; é is
        // dropped, trailing spaces are cut, and the newline leaves a second, empty line.
        MainActivity.writeTextLines(out, "\u2018Hi\u2019 \u201Cyou\u201D a\u2014b\u2013c\td\u00e9  \n", "");
        assertArrayEquals(lines(false, "'Hi' \"you\" a-b-c d", false, ""), out.toByteArray());
    }

    @Test
    public void aLogoThatIsNoImageAndABlankQrAddNothing() throws Exception {
        // Valid Base64 that does not decode to an image adds no raster, and a QR text of one space
        // adds no QR commands, so only three empty blocks lie between the start and end bytes.
        String notAnImage = Base64.encodeToString("plain text".getBytes(StandardCharsets.US_ASCII), Base64.NO_WRAP);
        assertArrayEquals(stream(START, lines(false, ""), lines(false, ""), lines(false, ""), END).toByteArray(),
                MainActivity.buildReceiptBytes("", " ", "", notAnImage, ""));
    }
}
