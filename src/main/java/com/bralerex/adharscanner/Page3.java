/*
 * Scanner screen that shows an AdMob banner when online. If the device reports a camera, its scan
 * button launches ZAGBarScannerActivity limited to QR codes. A successful result triggers a random
 * AdMob interstitial and forwards the scanned text and type to ResultActivity. A cancelled result
 * carrying error text shows that text as a toast, and back returns to Page2.
 */
package com.bralerex.adharscanner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

public class Page3 extends Activity {

    /**
     * Request codes matched in onActivityResult; both lead to the same handling.
     */
    private static final int ZBAR_SCANNER_REQUEST = 0;
    private static final int ZBAR_QR_SCANNER_REQUEST = 1;
    AdClass ads = new AdClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3);
        if (AppStatus.getInstance(this).isOnline()) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.admobAD);
            LinearLayout strip = ads.layout_strip(this);
            layout.addView(strip);
            ads.AdMobBanner(this);
        }


        findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           // FEATURE_CAMERA reports a rear-facing camera, hence
                                                           // the toast text when it is absent.
                                                           if (isCameraAvailable()) {
                                                               Intent intent = new Intent(Page3.this, ZAGBarScannerActivity.class);
                                                               // SCAN_MODES holds the barcode types to accept; here
                                                               // only QRCODE.
                                                               intent.putExtra("SCAN_MODES", new int[]{ZAGBarScannerActivity.QRCODE});
                                                               startActivityForResult(intent, ZBAR_SCANNER_REQUEST);
                                                           } else {
                                                               Toast.makeText(Page3.this, "Rear Facing Camera Unavailable", Toast.LENGTH_SHORT).show();
                                                           }

                                                       }
                                                   }
        );
    }

    public boolean isCameraAvailable() {
        PackageManager pm = getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ZBAR_SCANNER_REQUEST:
            // Both codes fall through to one branch; other request codes are ignored.
            case ZBAR_QR_SCANNER_REQUEST:
                if (resultCode == RESULT_OK) {
                    Intent i = new Intent(getApplicationContext(), ResultActivity.class);
                    ads.randomAdmobAds(this);
                    // A missing SCAN_RESULT extra passes null as DATAID, and a missing
                    // SCAN_RESULT_TYPE passes 0 as DATATYPE.
                    i.putExtra("DATAID", data.getStringExtra("SCAN_RESULT"));
                    i.putExtra("DATATYPE", data.getIntExtra("SCAN_RESULT_TYPE", 0));
                    startActivity(i);
                } else if (resultCode == RESULT_CANCELED && data != null) {
                    String error = data.getStringExtra("ERROR_INFO");
                    if (!TextUtils.isEmpty(error)) {
                        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Page2.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
