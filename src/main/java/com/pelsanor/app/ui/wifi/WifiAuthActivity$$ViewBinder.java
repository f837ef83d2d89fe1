/*
 * Butter Knife binder that finds the required button_wifi_auth_link view in the source and routes
 * its debounced clicks to the activity's onViewClicked. unbind has nothing to release because no
 * view fields are bound.
 */
package com.pelsanor.app.ui.wifi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelsanor.app.R;

public class WifiAuthActivity$$ViewBinder<T extends WifiAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_wifi_auth_link, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
