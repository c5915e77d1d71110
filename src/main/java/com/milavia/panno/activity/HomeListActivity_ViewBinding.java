/*
 * Connects HomeListActivity to its layout. The constructor stores the home ListView in the
 * activity's homeLv field and gives the back button a debounced click listener that forwards to
 * the activity's onClick. unbind undoes both steps once and throws if it is called again.
 */
package com.milavia.panno.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.panno.R;

public class HomeListActivity_ViewBinding implements Unbinder {
  private HomeListActivity target;

  /**
   * Kept only so that unbind can remove the listener from the back button.
   */
  private View view1d6;

  public HomeListActivity_ViewBinding(HomeListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public HomeListActivity_ViewBinding(final HomeListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.lv_home is missing or is not a ListView. The quoted label names the field in
    // that error.
    target.homeLv = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'homeLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view1d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeLv = null;

    view1d6.setOnClickListener(null);
    view1d6 = null;
  }
}
