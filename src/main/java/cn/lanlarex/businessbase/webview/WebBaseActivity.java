package cn.lanlarex.businessbase.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.base.BaseActivity;

/**
 * Base of the app's web screens: shows the page of extra "url" in a WebBaseFragment under the head
 * bar, takes the page title as its title and offers the share button on the right of the head bar.
 */
public abstract class WebBaseActivity extends BaseActivity {
    public WebBaseFragment webFragment;
    /** Share data handed to the share screen; the link shared is the page's own address. */
    public String shareImg;
    public String shareDesc;
    public String shareUrl;
    public String titleString;

    protected abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        shareUrl = getIntent().getStringExtra("url");
        Bundle args = new Bundle();
        args.putString("url", urlAddSourceApp(shareUrl));
        args.putBoolean("isHome", false);
        webFragment = new WebBaseFragment();
        webFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.web_content, webFragment).commitNow();

        TextView share = (TextView) findViewById(R.id.head_right);
        share.setText(R.string.web_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMediaShare(null, shareDesc);
            }
        });
    }

    /** Opens the share screen for this page (images offered by the page, if any, and its text). */
    public abstract void toMediaShare(String[] shareImg, String shareDesc);

    /** The page's title becomes the screen's title and the share title. */
    public void onWebTitle(String title) {
        titleString = title;
        setHeadTitleStr(title);
    }

    /** Loads the page again (after a login, for example). */
    public void reload() {
        webFragment.getWebView().reload();
    }
}
