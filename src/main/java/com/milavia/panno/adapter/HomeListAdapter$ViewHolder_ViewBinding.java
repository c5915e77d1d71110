/*
 * Binds the two views of one home row to a HomeListAdapter.ViewHolder and clears them again. The
 * constructor fills the holder's fields from the row view, and unbind nulls them and may run only
 * once.
 */
package com.milavia.panno.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milavia.panno.R;

public class HomeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeListAdapter.ViewHolder target;

  public HomeListAdapter$ViewHolder_ViewBinding(HomeListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the row or its
    // view is not of the requested class.
    target.selectedImg = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'selectedImg'", ImageView.class);
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'homeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedImg = null;
    target.homeTv = null;
  }
}
