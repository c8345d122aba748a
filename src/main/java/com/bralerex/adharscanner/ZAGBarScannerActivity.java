/*
 * Runs one scan for a caller that starts it for a result. onCreate checks for a camera, narrows
 * the decoder to QR codes when SCAN_MODES lists QRCODE, and shows the scanner view. onResume and
 * onPause start and stop the camera. handleResult, the view's callback for a decode, packs the
 * result and finishes.
 */
package com.bralerex.adharscanner;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Camera preview that decodes the codes SCAN_MODES asks for and returns the first one: its text in
 * SCAN_RESULT and its symbology number in SCAN_RESULT_TYPE. With no camera it returns
 * RESULT_CANCELED with ERROR_INFO.
 */
public class ZAGBarScannerActivity extends Activity implements ZAGBarConstants, ZXingScannerView.ResultHandler {
    /** Symbology number of the QR code in SCAN_MODES and SCAN_RESULT_TYPE. */
    static final int QRCODE = 64;
    private ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a camera, scannerView is never created, which is why onResume and onPause check
        // it for null.
        if (Camera.getNumberOfCameras() == 0) {
            setResult(RESULT_CANCELED, new Intent().putExtra(ERROR_INFO, "Camera unavailable"));
            finish();
            return;
        }
        scannerView = new ZXingScannerView(this);
        int[] modes = getIntent().getIntArrayExtra(SCAN_MODES);
        // With no SCAN_MODES the view keeps its own format list; numbers other than QRCODE add
        // nothing.
        if (modes != null) {
            List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
            for (int mode : modes) {
                if (mode == QRCODE) {
                    formats.add(BarcodeFormat.QR_CODE);
                }
            }
            scannerView.setFormats(formats);
        }
        setContentView(scannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scannerView != null) {
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scannerView != null) {
            scannerView.stopCamera();
        }
    }

    @Override
    public void handleResult(Result result) {
        Intent data = new Intent();
        data.putExtra(SCAN_RESULT, result.getText());
        // Any other format reports 0 as its type.
        data.putExtra(SCAN_RESULT_TYPE, result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? QRCODE : 0);
        setResult(RESULT_OK, data);
        // finish() ends the screen, and onPause then stops the camera.
        finish();
    }
}
