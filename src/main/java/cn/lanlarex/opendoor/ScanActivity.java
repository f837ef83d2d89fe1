package cn.lanlarex.opendoor;

import android.os.Bundle;

import com.pelsanor.app.R;

import cn.lanlarex.businessbase.base.BaseActivity;

/**
 * Route "qrcode": the scan screen, in its plain form (head bar with its title).
 */
public class ScanActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.scan_title);
    }
}
