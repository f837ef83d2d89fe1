package com.pelsanor.app.ui.opendoor;

import android.os.Bundle;

import com.pelsanor.app.R;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.opendoor.BleOpenFragment;

/**
 * Bluetooth door opening (MainActivity's scan button): hosts BleOpenFragment with its layout and the
 * door row layout.
 */
public class JBOpenDoorActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_door);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.open_door_content, BleOpenFragment.getInstance(R.layout.fragment_ble_open, R.layout.item_ble_open))
                    .commit();
        }
    }
}
