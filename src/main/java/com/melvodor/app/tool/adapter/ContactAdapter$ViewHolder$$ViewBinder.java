/*
 * Connects the three TextViews of ContactAdapter's row holder to views in a row layout, and clears
 * them again. bind looks up each id through the supplied Finder and casts it to the field's type.
 * unbind only nulls the fields.
 */
package com.melvodor.app.tool.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class ContactAdapter$ViewHolder$$ViewBinder<T extends ContactAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required. If the row layout lacks any of the three ids, bind fails with the
    // quoted field description.
    view = finder.findRequiredView(source, R.id.id_contact_item_tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.id_contact_item_tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.id_contact_item_submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.id_contact_item_submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.id_contact_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.id_contact_item_name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.tel = null;
    target.submit = null;
    target.name = null;
  }
}
