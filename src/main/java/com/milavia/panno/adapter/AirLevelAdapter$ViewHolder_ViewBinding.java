/*
 * Binds the icon and label views of one air level row to its ViewHolder and nulls them on unbind;
 * each lookup throws if its id is absent or of another view type.
 */
package com.milavia.panno.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milavia.panno.R;

public class AirLevelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AirLevelAdapter.ViewHolder target;

  public AirLevelAdapter$ViewHolder_ViewBinding(AirLevelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconImg = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'iconImg'", ImageView.class);
    target.modeTv = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'modeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AirLevelAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImg = null;
    target.modeTv = null;
  }
}
