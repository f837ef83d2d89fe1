/*
 * Reuses the shared route-target layout, sets the title and adds one padded TextView with the
 * contact text into route_target_content.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * Contact us, opened from the personal page.
 */
public class ConnectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.personal_connect_us);
        TextView text = new TextView(this);
        // These values are pixels, not dp, so the margin looks different at each screen density.
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.personal_connect_text);
        ((ViewGroup) findViewById(R.id.route_target_content)).addView(text);
    }
}
