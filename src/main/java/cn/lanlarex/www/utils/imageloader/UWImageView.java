/*
 * An AppCompatImageView with the three standard view constructors and no behaviour of its own, so
 * it can be inflated from XML and filled by UWImageProcessor.
 */
package cn.lanlarex.www.utils.imageloader;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The image view that UWImageProcessor loads into.
 */
public class UWImageView extends AppCompatImageView {

    public UWImageView(Context context) {
        super(context);
    }

    public UWImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UWImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
