package cn.lanlarex.businessbase.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.lanlarex.businessbase.webview.WebBaseFragment;
import cn.lanlarex.urhttp.bean.UWError;

/**
 * Holds the worker class the app installs (LanlaRexApp: setWorkerClass(DefaultWorker.class)) and
 * creates one worker per BaseActivity. Without an installed class createWorker returns null.
 */
public class ActivityConfig {
    private static ActivityConfig instance;
    private Class<? extends Worker> workerClass;

    /**
     * What BaseActivity hands its login, dialog, error and web hooks to.
     */
    public interface Worker {
        void onCreate(Bundle savedInstanceState);

        void onResume();

        void onPause();

        void setContentView(int layoutResID);

        void toLoginActivity();

        void logout();

        boolean checkLogin();

        void checkLogin(LoginResultListener listener);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onDestroy();

        void checkError(UWError error, LoginResultListener listener);

        String urlAddSourceApp(String url);

        void addJsInterface(WebBaseFragment fragment, Handler handler);
    }

    public static synchronized ActivityConfig getInstance() {
        if (instance == null) {
            instance = new ActivityConfig();
        }
        return instance;
    }

    /**
     * The class needs a public constructor taking the BaseActivity.
     */
    public void setWorkerClass(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }

    public Worker createWorker(BaseActivity activity) {
        if (workerClass == null) {
            return null;
        }
        try {
            return workerClass.getConstructor(BaseActivity.class).newInstance(activity);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create worker " + workerClass.getName(), e);
        }
    }
}
