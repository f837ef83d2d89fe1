/*
 * Shows a title-less Dialog whose only content is a ListView, pinned to the bottom edge at full
 * width. Callers set the strings and the item listener, then call show and dismiss.
 */
package cn.lanlarex.businessbase.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A list of choices shown at the bottom of the screen.
 */
public class UWDownDialog {
    private final Activity activity;
    private final Dialog dialog;
    private final ListView listView;

    public UWDownDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        // Window features must be requested before setContentView adds content, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listView = new ListView(activity);
        dialog.setContentView(listView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width, with height following the list.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setStrs(String[] strs) {
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, strs));
    }

    public void setListOnItem(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void show() {
        // Showing a dialog over a finishing activity can fail because its window is going away, so
        // the dialog is not shown then.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Makes dismiss a no-op when the dialog is not showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
