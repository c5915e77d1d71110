/*
 * Ties UrlSetActivity's address list and back button to the layout: views are found by id below a
 * root, stored in the activity's fields, and the button's click is passed to the activity's
 * onClick.
 */
package com.milavia.panno.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.panno.R;

/**
 * Binds the address ListView and the back button's click handler on UrlSetActivity; unbind()
 * reverses both and may run only once.
 */
public class UrlSetActivity_ViewBinding implements Unbinder {
  private UrlSetActivity target;

  private View viewBack;

  public UrlSetActivity_ViewBinding(UrlSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, such as an inflated layout; the one-argument form passes the window's
   * decor view.
   */
  public UrlSetActivity_ViewBinding(final UrlSetActivity target, View source) {
    this.target = target;

    View view;
    target.urlLv = Utils.findRequiredViewAsType(source, R.id.lv_url, "field 'urlLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UrlSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlLv = null;

    // The anonymous listener holds the activity, so detaching it also drops that reference through
    // the button.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
