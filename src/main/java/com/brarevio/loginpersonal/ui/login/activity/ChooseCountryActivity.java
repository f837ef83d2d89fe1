/*
 * Lists the country code strings from a resource array in a ListView placed inside the shared
 * route layout. Tapping an entry stores its code and finishes with RESULT_OK, with no data in the
 * result intent.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.www.utils.SPUtils;

import com.pelsanor.app.R;

/**
 * Country calling codes. A tap stores the code (digits after the last "+") as SP
 * "USER_INFO"/"USER_INFO_PHONE_CODE" and returns RESULT_OK; the caller reads it from there.
 */
public class ChooseCountryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.login_choose_country);
        final String[] countries = getResources().getStringArray(R.array.login_country_codes);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, countries));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = countries[position];
                SPUtils.put(ChooseCountryActivity.this, "USER_INFO", "USER_INFO_PHONE_CODE",
                        item.substring(item.lastIndexOf('+') + 1));
                // Because apply updates memory at once, the code is already readable when the
                // caller's onActivityResult runs.
                setResult(RESULT_OK);
                finish();
            }
        });
        ((ViewGroup) findViewById(R.id.route_target_content)).addView(list);
    }
}
