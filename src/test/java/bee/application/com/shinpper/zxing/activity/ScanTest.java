/*
 * Opens the scanner from the home screen's camera button and feeds frames straight to the camera's
 * preview callback through Robolectric's shadow. A uniform grey frame leaves the prompt in place.
 * A frame carrying a QR code is decoded and its text shown.
 */
package bee.application.com.shinpper.zxing.activity;

import android.hardware.Camera;
import android.widget.TextView;

import bee.application.com.shinpper.Activity.MainActivity;
import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends AppTest {

    /** The home screen's camera button opens the scanner; a frame without a code shows nothing, a QR code is decoded and shown. */
    @Test
    public void decodesQrCodeFrame() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.bee_index_camera).performClick();
        CaptureActivity scan = next(main);
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Sizes a YUV 4:2:0 preview frame: width × height luminance bytes, then half as many for
        // colour. A 640×480 preview needs 460800 bytes, and filling them with 128 gives a frame
        // with no code.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        TextView result = scan.findViewById(R.id.capture_result);
        shadowOf(camera).invokePreviewCallback(frame);
        assertEquals("将二维码对准摄像头", result.getText().toString());

        // Encodes the code at the full preview size and copies it into the luminance plane only,
        // with 0 for black and 255 for white; the colour bytes stay 128.
        BitMatrix code = new QRCodeWriter().encode("WB201605010001", BarcodeFormat.QR_CODE, size.width, size.height);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertEquals("WB201605010001", result.getText().toString());
    }
}
