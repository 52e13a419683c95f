// Stand-in for ProgressFragment of the android-progressfragment library: the served 1.4.0 AAR
// lacks getEmptyImg() and getEmptyBtn().
// Own code written from the app's callers (fragment/BaseProgress*Fragment.java); the views come
// from ProgressLayout.
package com.devspark.progressfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A Fragment whose view is a progress / content / empty container. The content view is put in with
 * setContentView after onCreateView; the progress shows until setContentShown(true).
 */
public class ProgressFragment extends Fragment {
  private ProgressLayout layout;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    layout = new ProgressLayout(inflater.getContext());
    return layout;
  }

  public void setContentView(View view) {
    layout.setContentView(view);
  }

  public void setContentShown(boolean shown) {
    layout.setContentShown(shown);
  }

  public void setContentEmpty(boolean isEmpty) {
    layout.setContentEmpty(isEmpty);
  }

  public boolean isContentEmpty() {
    return layout.isContentEmpty();
  }

  public void setEmptyText(int resId) {
    layout.emptyText.setText(resId);
  }

  public void setEmptyText(CharSequence text) {
    layout.emptyText.setText(text);
  }

  /** The image of the empty state. */
  public ImageView getEmptyImg() {
    return layout.emptyImg;
  }

  /** The button of the empty state (a TextView), GONE until a caller shows it. */
  public View getEmptyBtn() {
    return layout.emptyBtn;
  }
}
