/*
 * Looks up each view of the home layout in source by id, stores it in the matching field of the
 * HomeFragment target, and wires click listeners that forward to the target's handler methods.
 * Every lookup goes through findRequiredView, so bind fails with the given description if any id
 * is missing from the layout. Views that only carry a handler are looked up but not stored. unbind
 * clears only the stored fields.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

/**
 * The generated class for finding and binding fields in [HomeFragment].
 */
public class HomeFragment$$ViewBinder<T extends com.melvodor.app.tool.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated layout, in the order shown. The quoted string of each lookup names the
   * field or method that needs the view and is used in the failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_home_arrange_empty, "field 'arrangeEmptyView' and method 'clickEmptyView'");
    target.arrangeEmptyView = view;
    // The debouncing listener drops rapid repeat clicks before calling target.clickEmptyView().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEmptyView();
      }
    });
    view = finder.findRequiredView(source, R.id.id_home_arrange_action_layout, "field 'arrangeActionLayout'");
    target.arrangeActionLayout = view;
    // All three empty placeholders (arrange, user, record) share the one clickEmptyView handler,
    // so each is wired with its own listener calling the same method.
    view = finder.findRequiredView(source, R.id.id_home_user_empty, "field 'userEmptyView' and method 'clickEmptyView'");
    target.userEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEmptyView();
      }
    });
    // castView converts the found View to the field's declared type (GridView here), and fails
    // with the field name if the layout holds another widget type.
    view = finder.findRequiredView(source, R.id.id_circle_member_girdview, "field 'memberGirdView'");
    target.memberGirdView = finder.castView(view, R.id.id_circle_member_girdview, "field 'memberGirdView'");
    // This view is both stored as the TextView arrangeLayout and given a click listener, so one
    // lookup serves the field and the goToArrangeChange method.
    view = finder.findRequiredView(source, R.id.id_home_arrange_layout, "field 'arrangeLayout' and method 'goToArrangeChange'");
    target.arrangeLayout = finder.castView(view, R.id.id_home_arrange_layout, "field 'arrangeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToArrangeChange();
      }
    });
    view = finder.findRequiredView(source, R.id.id_home_arrange_btn_layout, "field 'arrangeBtnLayout'");
    target.arrangeBtnLayout = view;
    view = finder.findRequiredView(source, R.id.id_home_user, "field 'userView'");
    target.userView = view;
    view = finder.findRequiredView(source, R.id.id_home_arrange_action, "field 'arrangeAction' and method 'goToArrange'");
    target.arrangeAction = finder.castView(view, R.id.id_home_arrange_action, "field 'arrangeAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToArrange();
      }
    });
    view = finder.findRequiredView(source, R.id.id_home_arrange, "field 'arrangeView'");
    target.arrangeView = view;
    view = finder.findRequiredView(source, R.id.id_home_arrange_record_empty, "field 'recordEmptyView' and method 'clickEmptyView'");
    target.recordEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEmptyView();
      }
    });
    view = finder.findRequiredView(source, R.id.id_home_arrange_record, "field 'recordView'");
    target.recordView = view;
    // The first of the two "my arrange" views is looked up here only for its click listener. It is
    // looked up again at the end of the method to fill the myArranges list.
    view = finder.findRequiredView(source, R.id.id_home_my_arrange_one, "method 'clickArrangeOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickArrangeOne();
      }
    });
    // The holiday id is looked up like the other ids, so the layout must hold a view with it.
    // HomeFragment also reaches goToHoliday from its options menu.
    view = finder.findRequiredView(source, R.id.id_menu_home_right_member_holiday, "method 'goToHoliday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToHoliday();
      }
    });
    view = finder.findRequiredView(source, R.id.id_home_circle_member_layout, "method 'goToMemberList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToMemberList();
      }
    });
    view = finder.findRequiredView(source, R.id.id_home_my_arrange_two, "method 'clickArrangeTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickArrangeTwo();
      }
    });
    view = finder.findRequiredView(source, R.id.id_home_arrange_record_layout, "method 'goToArrangeRecordList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToArrangeRecordList();
      }
    });
    // goToArray is the handler for the add-arrangement button, while the id_home_arrange_action
    // view above calls goToArrange.
    view = finder.findRequiredView(source, R.id.id_home_arrange_btn, "method 'goToArray'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToArray();
      }
    });
    // Builds a two-element list in the fixed order one, two. Index 0 is the first view and index 1
    // the second, matching the two single-view click handlers above.
    target.myArranges = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.id_home_my_arrange_one, "field 'myArranges'")
        , finder.<View>findRequiredView(source, R.id.id_home_my_arrange_two, "field 'myArranges'")
    );
  }

  /**
   * Sets every stored field, including the list, to null so the target no longer holds the views.
   * The click listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.arrangeEmptyView = null;
    target.arrangeActionLayout = null;
    target.userEmptyView = null;
    target.memberGirdView = null;
    target.arrangeLayout = null;
    target.arrangeBtnLayout = null;
    target.userView = null;
    target.arrangeAction = null;
    target.arrangeView = null;
    target.recordEmptyView = null;
    target.recordView = null;
    target.myArranges = null;
  }
}
