/*
 * Looks up the five views of an accessory tile by id and stores them in the item holder's fields,
 * then nulls those fields on unbind so the holder stops referencing the row's views. Each lookup
 * throws if the id is missing from the layout or names a view of another type.
 */
package com.milavia.panno.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milavia.panno.R;
import com.milavia.panno.view.SquareLayout;

public class AccessoryAllAdapter$CountItemViewHolder_ViewBinding implements Unbinder {
  private AccessoryAllAdapter.CountItemViewHolder target;

  public AccessoryAllAdapter$CountItemViewHolder_ViewBinding(
      AccessoryAllAdapter.CountItemViewHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the error message when this lookup fails.
    target.accessoryLl = Utils.findRequiredViewAsType(source, R.id.ll_accessory, "field 'accessoryLl'", SquareLayout.class);
    target.accessoryImg = Utils.findRequiredViewAsType(source, R.id.img_accessory, "field 'accessoryImg'", ImageView.class);
    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'selectBtn'", Button.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'progressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AccessoryAllAdapter.CountItemViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accessoryLl = null;
    target.accessoryImg = null;
    target.selectBtn = null;
    target.nameTv = null;
    target.progressTv = null;
  }
}
