package cn.lanlarex.businessbase.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments. onFirstCreate runs once, the first time the fragment's activity is
 * created; BaseActivity asks the visible BaseFragment first on a back press.
 */
public abstract class BaseFragment extends Fragment {
    private boolean mCreated;

    public abstract void onFirstCreate();

    public void initLayout() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!mCreated) {
            mCreated = true;
            onFirstCreate();
        }
    }

    public BaseActivity getParentActivity() {
        return (BaseActivity) getActivity();
    }

    public View initView(LayoutInflater inflater, ViewGroup container, @LayoutRes int layoutRes) {
        return inflater.inflate(layoutRes, container, false);
    }

    /**
     * @return true when the fragment consumed the back press
     */
    public boolean onBackPressed() {
        return false;
    }
}
