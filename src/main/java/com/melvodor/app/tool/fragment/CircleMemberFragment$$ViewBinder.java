/*
 * Binds the member grid into CircleMemberFragment and routes clicks on the edit view to clickEdit.
 * unbind clears only the grid field.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class CircleMemberFragment$$ViewBinder<T extends CircleMemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_circle_member_girdview, "field 'memberGirdView'");
    target.memberGirdView = finder.castView(view, R.id.id_circle_member_girdview, "field 'memberGirdView'");
    view = finder.findRequiredView(source, R.id.id_circle_member_edit, "method 'clickEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to TextView, which clickEdit needs in order to read and
        // change its label. A view of another type at that id fails the cast.
        target.clickEdit(
          finder.<TextView>castParam(p0, "doClick", 0, "clickEdit", 0)
        );
      }
    });
  }

  @Override public void unbind(T target) {
    target.memberGirdView = null;
  }
}
