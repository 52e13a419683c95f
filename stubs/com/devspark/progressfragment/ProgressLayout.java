// Stand-in for the view container of the android-progressfragment library: the served 1.4.0 AAR
// lacks getEmptyImg()/getEmptyBtn() and has no ProgressDialogFragment, so both fragments are
// written here over this container. It is built in code, as stubs/ carries no resources.
package com.devspark.progressfragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A centred progress bar over a content frame; the frame holds the content view and, in its
 * place when empty, an image, a text and a button (GONE until used). Progress shows first.
 */
class ProgressLayout extends FrameLayout {
  private final ProgressBar progress;
  private final FrameLayout content;
  private final LinearLayout empty;
  final ImageView emptyImg;
  final TextView emptyText;
  final Button emptyBtn;
  private View contentView;
  private boolean isEmpty;

  ProgressLayout(Context context) {
    super(context);
    progress = new ProgressBar(context);
    addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.CENTER));
    content = new FrameLayout(context);
    content.setVisibility(GONE);
    addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    empty = new LinearLayout(context);
    empty.setOrientation(LinearLayout.VERTICAL);
    empty.setGravity(Gravity.CENTER);
    empty.setVisibility(GONE);
    emptyImg = new ImageView(context);
    empty.addView(emptyImg);
    emptyText = new TextView(context);
    emptyText.setGravity(Gravity.CENTER);
    emptyText.setPadding(0, 24, 0, 24);
    empty.addView(emptyText);
    emptyBtn = new Button(context);
    emptyBtn.setVisibility(GONE);
    empty.addView(emptyBtn);
    content.addView(empty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  /**
   * Puts view in as the content, replacing an earlier one. A view kept from an older container
   * (the app keeps its inflated layout across view recreation) is taken out of that one first.
   */
  void setContentView(View view) {
    if (contentView != null) {
      content.removeView(contentView);
    }
    if (view.getParent() != null) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
    contentView = view;
    view.setVisibility(isEmpty ? GONE : VISIBLE);
    content.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  /** true: content frame (content or empty state) visible, progress hidden; false: the reverse. */
  void setContentShown(boolean shown) {
    progress.setVisibility(shown ? GONE : VISIBLE);
    content.setVisibility(shown ? VISIBLE : GONE);
  }

  /** true: the empty state stands in place of the content view. */
  void setContentEmpty(boolean isEmpty) {
    this.isEmpty = isEmpty;
    empty.setVisibility(isEmpty ? VISIBLE : GONE);
    if (contentView != null) {
      contentView.setVisibility(isEmpty ? GONE : VISIBLE);
    }
  }

  boolean isContentEmpty() {
    return isEmpty;
  }
}
