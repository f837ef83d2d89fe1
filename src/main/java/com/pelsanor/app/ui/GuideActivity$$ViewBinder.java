/*
 * Butter Knife binder for GuideActivity: bind finds the required guide_pager view in the source
 * and assigns it to mGuidePager, and unbind clears that field again.
 */
package com.pelsanor.app.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.pelsanor.app.R;

// Generated code from Butter Knife. Do not modify!
public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails fast if the layout lacks guide_pager, instead of leaving mGuidePager
    // null.
    view = finder.findRequiredView(source, R.id.guide_pager, "field 'mGuidePager'");
    target.mGuidePager = finder.castView(view, R.id.guide_pager, "field 'mGuidePager'");
  }

  @Override public void unbind(T target) {
    target.mGuidePager = null;
  }
}
