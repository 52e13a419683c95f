/*
 * Connects GuideActivity's layout views to its fields and click handlers. bind looks up each
 * required view by id in source, casts it to the field's type, and adds click listeners that call
 * entryApp or pointClick. unbind sets the view fields back to null.
 */
package com.melvodor.app.tool.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // missing field in that message.
    view = finder.findRequiredView(source, R.id.id_guide_point_layout, "field 'pointLayout'");
    target.pointLayout = finder.castView(view, R.id.id_guide_point_layout, "field 'pointLayout'");
    view = finder.findRequiredView(source, R.id.id_guide_view_paper, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.id_guide_view_paper, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.id_guide_entry, "field 'entryBtn' and method 'entryApp'");
    target.entryBtn = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so one quick double tap does not
    // run entryApp twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.entryApp();
      }
    });
    // All three dots share pointClick, which tells them apart by the tag that
    // GuideActivity.initPoint sets, not by which listener fired.
    view = finder.findRequiredView(source, R.id.id_guide_point_1, "method 'pointClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.pointClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_guide_point_2, "method 'pointClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.pointClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_guide_point_3, "method 'pointClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.pointClick(view);
      }
    });
    // The same three dot views are looked up again to fill points in id order, so points[0..2]
    // line up with the indexes of pics.
    target.points = ButterKnife.Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.id_guide_point_1, "field 'points'"), 
        finder.<ImageView>findRequiredView(source, R.id.id_guide_point_2, "field 'points'"), 
        finder.<ImageView>findRequiredView(source, R.id.id_guide_point_3, "field 'points'"));
  }

  /**
   * Only the fields are cleared here, and the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.pointLayout = null;
    target.viewPager = null;
    target.entryBtn = null;
    target.points = null;
  }
}
