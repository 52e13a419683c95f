/*
 * Fills an ArrangeActionUserAdapter.ViewHolder's check, portrait and name fields from a row view,
 * and nulls them in unbind. Each id goes through findRequiredView. portrait and name are cast to
 * ImageView and TextView.
 */
package com.melvodor.app.tool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class ArrangeActionUserAdapter$ViewHolder$$ViewBinder<T extends ArrangeActionUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_arrange_member_check, "field 'check'");
    // check is declared as a plain View, so no cast is applied.
    target.check = view;
    view = finder.findRequiredView(source, R.id.id_account_portrait, "field 'portrait'");
    target.portrait = finder.castView(view, R.id.id_account_portrait, "field 'portrait'");
    view = finder.findRequiredView(source, R.id.id_account_name, "field 'name'");
    target.name = finder.castView(view, R.id.id_account_name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.check = null;
    target.portrait = null;
    target.name = null;
  }
}
