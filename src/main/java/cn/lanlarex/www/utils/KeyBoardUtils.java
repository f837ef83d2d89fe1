/*
 * Provides stateless static helpers for the soft keyboard and EditText fields. It can show the
 * keyboard after a delay, hide it for a given view or for the activity's focused view, or hide it
 * when a touch starts outside a set of views. It can also strip newlines and the Enter key with an
 * optional length cap, and tie a clear button to a field. Each call either acts at once or
 * installs listeners on the views it is given.
 */
package cn.lanlarex.www.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 键盘隐藏显示 监听
 */

public class KeyBoardUtils {


    /**
     * Returns at once; the keyboard appears later. The context must supply the input-method
     * service.
     */
    public static void openKeybord(final View mEditText, final Context mContext) {
        // The 500 ms delay gives the view time to attach and take focus; the task runs on the
        // Timer's thread, not the UI thread, and then ends that thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // Cancelling first means the timer runs this task once and lets its thread end.
                timer.cancel();
                InputMethodManager inputManager =
                        (InputMethodManager) mContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEditText, 0);
            }
        }, 500);

    }


    public static void closeKeybord(View mEditText, Context mContext) {
        // Hides the keyboard tied to the window that holds mEditText, using that view's window
        // token.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText
                        .getWindowToken(), 0
        );
    }

    /**
     * 强制隐藏当前的键盘
     *
     * @param activity
     */
    public static void hideInputForce(Activity activity) {
        // A null activity or no focused view leaves no window token to hide from, so it returns
        // without acting.
        if (activity == null || activity.getCurrentFocus() == null)
            return;
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        0);
    }

    public static boolean isTouchView(View[] targets, MotionEvent event) {
        // A null or empty array counts as a miss, so dispatchTouchEvent then hides the keyboard.
        if(targets == null || targets.length == 0)return false;
        //获取目标View的位置
        int[] location = new int[2];
        for(View target : targets){
            target.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            // The bounds checks below are strict, so a touch exactly on an edge counts as outside.
            int right = left + target.getWidth();
            int bottom = top + target.getHeight();
            //判断当前event位置是不是在目标View内部
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                // 点击的是目标View区域，保留点击事件
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    public static void dispatchTouchEvent(Activity activity, MotionEvent event, View[] touchViews) {
        // Only the down event acts, so a gesture hides the keyboard at most once and moves or
        // lifts are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchView(touchViews, event))return;
            hideInputForce(activity);
        }
    }


    public static void hideEnter(EditText editText){
        // A length of 0 means no length cap is added.
        hideEnter(editText, 0);
    }
    /**
     * 隐藏换行键
     *
     * @param editText
     */
    public static void hideEnter(final EditText editText,int lenght) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only a key event whose code is Enter is consumed; editor actions arriving with a
                // null event return false and keep their default handling.
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });


        InputFilter lineFilter = new InputFilter() {
            @Override
            public CharSequence filter(
                    CharSequence source,
                    int start,
                    int end,
                    Spanned dest,
                    int dstart,
                    int dend) {
                // Removes newlines from inserted text, so pasting "a\nb" yields "ab"; toString
                // also drops any styling spans of the inserted text.
                return source.toString().replace("\n", "");


            }
        };
        // setFilters replaces any filters already on the field; a nonzero lenght adds a cap, so 11
        // limits input to 11 characters.
        if (lenght != 0){
        editText.setFilters(new InputFilter[]{lineFilter,new InputFilter.LengthFilter(lenght)});
        }else {
            editText.setFilters(new InputFilter[]{lineFilter});
        }

    }


    public static void bindEtAndClear(final EditText et, final View clear) {
        // If either view is null, nothing is bound.
        if (et == null || clear == null) return;
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with empty text, which hides the clear
                // view.
                et.setText("");
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the text only when it changes, so a field already filled
                // keeps the clear view's current visibility until the next edit.
                clear.setVisibility(s != null && !TextUtils.isEmpty(s.toString()) ? View.VISIBLE : View.GONE);
            }
        });

    }


}
