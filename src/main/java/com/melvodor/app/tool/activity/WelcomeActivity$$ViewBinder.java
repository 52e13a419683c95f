/*
 * Binds WelcomeActivity's welcome field to the required view id_welcome, cast to ViewGroup, and
 * clears the field again in unbind.
 */
package com.melvodor.app.tool.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If id_welcome is missing from the layout, bind throws and names the field 'welcome'.
    view = finder.findRequiredView(source, R.id.id_welcome, "field 'welcome'");
    target.welcome = finder.castView(view, R.id.id_welcome, "field 'welcome'");
  }

  @Override public void unbind(T target) {
    target.welcome = null;
  }
}
