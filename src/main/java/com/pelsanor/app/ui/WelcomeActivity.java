/*
 * Launch screen that starts image loading and hands off navigation. onCreate initializes Fresco,
 * times that setup and passes the elapsed time to initData. initData resolves a deep link into
 * url, puts it under "scheme" in a MainActivity intent, and gives both that intent and a
 * GuideActivity intent to AdvertManager, which picks the guide and schedules the delayed jump.
 */
package com.pelsanor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import cn.lanlarex.advert.AdvertManager;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.www.utils.LogUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelsanor.app.R;
import com.pelsanor.app.ui.home.MainActivity;

public class WelcomeActivity extends BaseActivity {

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // The milliseconds spent on Fresco and window setup become stopSinceTime for toMainDelay.
        long startTime = System.currentTimeMillis();
        Fresco.initialize(getApplicationContext());
        initWindow(false);
        long sinceTime = System.currentTimeMillis() - startTime;
        initData(sinceTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.step("WelcomeActivity onResume");
    }

    @Override
    public void initLayout() {

    }

    private void initData(long stopSinceTime) {

        initUrl();
        Intent i = new Intent(WelcomeActivity.this, MainActivity.class);
        // url is null when the launch intent has neither a "url" extra nor data.
        i.putExtra("scheme", url);
        Intent intent = new Intent(this, GuideActivity.class);
        getHttpAdvert();
        AdvertManager.getInstance().initGuide(false, intent);
        AdvertManager.getInstance().toMainDelay(stopSinceTime, this, i);
    }

    private void initUrl() {


        url = getIntent().getStringExtra("url");
        // An explicit "url" extra wins over the intent's data URI.
        if (!TextUtils.isEmpty(url)) {
            return;
        }
        url = getIntent().getDataString();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = url.replace("://com.pelsanor.app/", "");


    }



    private void getHttpAdvert() {

    }
}
