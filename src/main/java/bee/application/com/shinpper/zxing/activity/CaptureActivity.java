/*
 * Shows the camera preview in a SurfaceView and tries to decode a barcode from every preview frame
 * with zxing's MultiFormatReader. The text of each successful decode goes into capture_result. The
 * camera lives from onResume to onPause, while the surface comes and goes through the
 * SurfaceHolder callbacks. hasSurface and the camera field let whichever of the two arrives last
 * start the preview.
 */
package bee.application.com.shinpper.zxing.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import bee.application.com.shinpper.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * 扫一扫：相机预览帧交给 zxing 解码，显示解出的内容
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private SurfaceView capture_preview;
    private TextView capture_result;
    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed; tells onResume whether a surface is ready.
     */
    private boolean hasSurface;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        capture_preview = (SurfaceView) findViewById(R.id.capture_preview);
        capture_result = (TextView) findViewById(R.id.capture_result);
        capture_preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        // Frames come to onPreviewFrame once the preview runs on the surface.
        camera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview(capture_preview.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // The callback is removed before stopping and releasing so no frame reaches onPreviewFrame
        // for a released camera; nulling the field keeps surfaceCreated from starting a preview on
        // it.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            // An IOException here is only printed, and the screen then shows no preview.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Preview frames are NV21: the first width*height bytes are the luminance plane.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop is the whole frame from (0, 0) at full width and height, without horizontal
        // mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            capture_result.setText(result.getText());
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Resetting after every attempt, found or not, makes each frame decode afresh.
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
