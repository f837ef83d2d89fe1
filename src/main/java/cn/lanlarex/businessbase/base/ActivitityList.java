/*
 * A single process-wide list that BaseActivity instances are added to and removed from, kept as
 * one ArrayList.
 */
package cn.lanlarex.businessbase.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The BaseActivity instances that are alive, in creation order.
 */
public class ActivitityList {
    private static ActivitityList instance;
    private final List<BaseActivity> activities = new ArrayList<>();

    public static synchronized ActivitityList getInstance() {
        if (instance == null) {
            instance = new ActivitityList();
        }
        return instance;
    }

    public void add(BaseActivity activity) {
        // contains uses equals, so adding an activity already held leaves the list unchanged.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void remove(BaseActivity activity) {
        activities.remove(activity);
    }
}
