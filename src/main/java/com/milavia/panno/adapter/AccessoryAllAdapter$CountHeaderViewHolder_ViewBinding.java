/*
 * Fills the section header holder's room text view from the inflated header row and clears it on
 * unbind; Utils.findRequiredViewAsType throws if tv_room is absent or is not a TextView.
 */
package com.milavia.panno.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milavia.panno.R;

public class AccessoryAllAdapter$CountHeaderViewHolder_ViewBinding implements Unbinder {
  private AccessoryAllAdapter.CountHeaderViewHolder target;

  public AccessoryAllAdapter$CountHeaderViewHolder_ViewBinding(
      AccessoryAllAdapter.CountHeaderViewHolder target, View source) {
    this.target = target;

    target.roomTv = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'roomTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AccessoryAllAdapter.CountHeaderViewHolder target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomTv = null;
  }
}
