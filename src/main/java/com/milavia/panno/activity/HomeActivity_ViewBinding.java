/*
 * Finds the SlidingMenu with id sm_home in HomeActivity's layout and stores it in slidingMenu;
 * unbind clears the field and throws if called a second time.
 */
package com.milavia.panno.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milavia.panno.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.slidingMenu = Utils.findRequiredViewAsType(source, R.id.sm_home, "field 'slidingMenu'", SlidingMenu.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingMenu = null;
  }
}
