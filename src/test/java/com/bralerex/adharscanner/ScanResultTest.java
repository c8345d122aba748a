/*
 * Follows a scanned card from the scanner to ResultActivity, and on to saving and sharing. Each
 * test starts with the camera feature on and Page3 built. scan() clicks Scan and checks the
 * request, and the scanner is then built from that same intent. Its result is handed back to Page3
 * through receiveResult, the way the system would do it. ResultActivity is also opened directly
 * with the extras Page3 sends, to check its list, its toasts and the files it writes under
 * external storage.
 */
package com.bralerex.adharscanner;

import static com.bralerex.adharscanner.Host.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
public class ScanResultTest {
    /**
     * XML with one element of attributes; the scanned text must come back unchanged in DATAID.
     */
    private static final String CARD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PrintLetterBarcodeData"
            + " uid=\"123456789012\" name=\"Asha Rao\" gender=\"F\" yob=\"1990\" co=\"D/O Ravi Rao\""
            + " house=\"12\" street=\"MG Road\" loc=\"Indiranagar\" vtc=\"Bengaluru\" po=\"Indiranagar\""
            + " dist=\"Bengaluru Urban\" state=\"Karnataka\" pc=\"560038\"/>";

    private Page3 page3;

    @Before
    public void page3WithARearCamera() {
        // Page3 checks the camera feature before starting the scanner; the scanner itself counts
        // cameras, which only the first test adds.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        page3 = Robolectric.buildActivity(Page3.class).setup().get();
    }

    @Test
    public void aScannedCardComesBackToPage3WhichOpensItsFields() throws Exception {
        Camera.CameraInfo rear = new Camera.CameraInfo();
        rear.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // One rear camera at index 0, so getNumberOfCameras returns 1 and the scanner opens.
        ShadowCamera.addCameraInfo(0, rear);
        ShadowActivity.IntentForResult scan = scan();

        ZAGBarScannerActivity scanner = Robolectric.buildActivity(ZAGBarScannerActivity.class, scan.intent).setup().get();
        ZXingScannerView view = (ZXingScannerView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the frame built below, which is 640 x 480.
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        // The camera opens in the background; its preview and the view finder are then laid out.
        runUntil(() -> view.getChildCount() == 2 && view.getChildAt(1).isLaidOut());
        // Feeds one frame straight to the view's preview callback, as the camera would.
        view.onPreviewFrame(frame(CARD, 640, 480), camera);
        runUntil(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // Hands the scanner's result intent to Page3's onActivityResult under the original
        // request.
        shadowOf(page3).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Intent open = shadowOf(page3).getNextStartedActivity();
        assertEquals(CARD, open.getStringExtra("DATAID"));
        // 64 is QRCODE, passed on from SCAN_RESULT_TYPE.
        assertEquals(64, open.getIntExtra("DATATYPE", 0));

        // The list items are "LABEL: value" strings at fixed positions, so adding or moving a row
        // shifts these indexes.
        ListAdapter rows = ((ListView) result(open).findViewById(R.id.list)).getAdapter();
        assertEquals("UID: 123456789012", rows.getItem(0));
        assertEquals("NAME: Asha Rao", rows.getItem(1));
        assertEquals("DISTRICT: Bengaluru Urban", rows.getItem(7));
        assertEquals("STATE: Karnataka", rows.getItem(8));
        assertEquals("PINCODE: 560038", rows.getItem(9));
        // The card's personal data stays out of the system log.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("123456789012")));
    }

    @Test
    public void withoutACameraToOpenTheScannerCancelsWithAnErrorThatPage3Toasts() {
        ShadowActivity.IntentForResult scan = scan();
        // No camera info was added, so the scanner cancels in onCreate before any view is shown.
        ZAGBarScannerActivity scanner = Robolectric.buildActivity(ZAGBarScannerActivity.class, scan.intent).setup().get();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());

        shadowOf(page3).receiveResult(scan.intent, Activity.RESULT_CANCELED, shadowOf(scanner).getResultIntent());
        // Page3 toasts the scanner's ERROR_INFO text.
        assertEquals("Camera unavailable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyScanToastsNoData() {
        Robolectric.buildActivity(ResultActivity.class, new Intent().putExtra("DATAID", "")).setup();
        assertEquals("nodata Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesTheListAsAJpegUnderTheAppFolderAndRegistersIt() throws Exception {
        ResultActivity result = result(new Intent().putExtra("DATAID", CARD));
        result.findViewById(R.id.btnsave).performClick();
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());

        // Exactly one file: the click wrote one image and nothing else.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "aadhar_scanner").listFiles();
        assertEquals(1, saved.length);
        // "Image", then digits, then ".jpg".
        assertTrue(saved[0].getName().matches("Image\\d+\\.jpg"));
        assertJpeg(saved[0]);
        // The media store insert records the file's path in the _data column.
        ContentValues registered = shadowOf(result.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved[0].getPath(), registered.getAsString("_data"));
    }

    @Test
    public void aSaveThatCannotWriteSaysSo() throws Exception {
        // A plain file where the app's folder should be: the image cannot be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "aadhar_scanner").createNewFile());
        ResultActivity result = result(new Intent().putExtra("DATAID", CARD));
        result.findViewById(R.id.btnsave).performClick();
        // No media store insert follows a failed write.
        assertEquals("Saving failed", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(result.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void shareWritesTheTemporaryJpegAndOffersItToAChooser() throws Exception {
        ResultActivity result = result(new Intent().putExtra("DATAID", CARD));
        result.findViewById(R.id.btnshare).performClick();
        // The share copy goes to a fixed name at the storage root, so each share overwrites the
        // last one.
        assertJpeg(new File(Environment.getExternalStorageDirectory(), "temporary_file.jpg"));

        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a file Uri of that same file.
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temporary_file.jpg")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Aadhar Card QR Code Scanner"));
    }

    private static ResultActivity result(Intent open) {
        return Robolectric.buildActivity(ResultActivity.class, open).setup().get();
    }

    private static void assertJpeg(File file) throws Exception {
        byte[] jpeg = Files.readAllBytes(file.toPath());
        // Masking with 0xff turns the signed byte into 0 to 255 before the compare; FF D8 is the
        // JPEG start-of-image marker.
        assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xFF && (jpeg[1] & 0xff) == 0xD8);
    }

    /**
     * Clicks Scan and checks that Page3 asked ZAGBarScannerActivity for a result with SCAN_MODES
     * {64}, QR codes only.
     */
    private ShadowActivity.IntentForResult scan() {
        page3.findViewById(R.id.scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(page3).getNextStartedActivityForResult();
        assertEquals(ZAGBarScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertArrayEquals(new int[]{64}, scan.intent.getIntArrayExtra("SCAN_MODES"));
        return scan;
    }

    /** An NV21 camera frame of the given size with the text's QR code in its middle. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // Asked for 200 x 200; the drawing below uses the matrix's own size.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // NV21 holds a full-size luma plane followed by interleaved chroma at half resolution in
        // each direction: 640 x 480 gives 307200 luma bytes and 460800 bytes in all.
        byte[] frame = new byte[width * height * 3 / 2];
        // Luma 220 is a light grey background; chroma 128 means no colour.
        Arrays.fill(frame, 0, width * height, (byte) 220);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // Centres the code: (640 - 200) / 2 = 220 and (480 - 200) / 2 = 140 for a 200-wide matrix.
        int left = (width - qr.getWidth()) / 2;
        int top = (height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // Dark modules get luma 16 in the row-major luma plane; the chroma stays
                    // neutral.
                    frame[(top + y) * width + left + x] = 16;
                }
            }
        }
        return frame;
    }
}
