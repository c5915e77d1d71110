/*
 * Finds the six views of an accessory grid cell by id, stores them in the ViewHolder's fields, and
 * nulls them again on unbind. Each lookup throws if the id is missing from the inflated layout or
 * its view has another type, so the cell layout must contain all six ids, img_progress included.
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

public class AccessoryGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccessoryGridAdapter.ViewHolder target;

  public AccessoryGridAdapter$ViewHolder_ViewBinding(AccessoryGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.accessoryLl = Utils.findRequiredViewAsType(source, R.id.ll_accessory, "field 'accessoryLl'", SquareLayout.class);
    target.accessoryImg = Utils.findRequiredViewAsType(source, R.id.img_accessory, "field 'accessoryImg'", ImageView.class);
    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'selectBtn'", Button.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'progressTv'", TextView.class);
    target.progressImg = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'progressImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccessoryGridAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: once cleared, a second unbind throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accessoryLl = null;
    target.accessoryImg = null;
    target.selectBtn = null;
    target.nameTv = null;
    target.progressTv = null;
    target.progressImg = null;
  }
}
