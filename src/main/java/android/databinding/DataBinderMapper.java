package android.databinding;

import android.view.View;

/**
 * The mapper that data binding library 1.3.1's DataBindingUtil creates itself ("new DataBinderMapper()").
 * The data binding compiler generates this class per app and no artifact holds it, so it is written here.
 * Every call goes to the app's DataBinderMapperImpl, which extends this class (the later scheme) and so is
 * created lazily: its constructor runs this one.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion; ViewDataBinding reads it to keep bindings in a tag id (14 and up). */
    static final int TARGET_MIN_SDK = 19;

    private DataBinderMapper mImpl;

    public DataBinderMapper() {
    }

    private DataBinderMapper impl() {
        if (mImpl == null) {
            mImpl = new DataBinderMapperImpl();
        }
        return mImpl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl().convertBrIdToString(id);
    }
}
