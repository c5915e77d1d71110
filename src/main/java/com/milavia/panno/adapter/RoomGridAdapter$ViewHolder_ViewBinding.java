/*
 * Binds the ten views of one room grid cell to a RoomGridAdapter.ViewHolder and releases them
 * again. The constructor looks each view up in the cell by id and stores it in the holder. unbind
 * nulls all ten fields and then refuses to run a second time.
 */
package com.milavia.panno.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milavia.panno.R;
import com.milavia.panno.view.SquareLayout;

public class RoomGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomGridAdapter.ViewHolder target;

  public RoomGridAdapter$ViewHolder_ViewBinding(RoomGridAdapter.ViewHolder target, View source) {
    this.target = target;

    // The string passed with each lookup only labels the exception thrown when that id is missing
    // from the cell or its view is not of the requested class, such as SquareLayout here.
    target.roomSl = Utils.findRequiredViewAsType(source, R.id.sl_room, "field 'roomSl'", SquareLayout.class);
    target.roomLl = Utils.findRequiredViewAsType(source, R.id.ll_room, "field 'roomLl'", LinearLayout.class);
    target.lightRl = Utils.findRequiredViewAsType(source, R.id.rl_light, "field 'lightRl'", RelativeLayout.class);
    target.sceneRl = Utils.findRequiredViewAsType(source, R.id.rl_scene, "field 'sceneRl'", RelativeLayout.class);
    target.sceneImg = Utils.findRequiredViewAsType(source, R.id.img_scene, "field 'sceneImg'", ImageView.class);
    target.sceneNameTv = Utils.findRequiredViewAsType(source, R.id.tv_scenename, "field 'sceneNameTv'", TextView.class);
    target.sceneTv = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'sceneTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.detailLl = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'detailLl'", LinearLayout.class);
    target.roundImg = Utils.findRequiredViewAsType(source, R.id.img_round, "field 'roundImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoomGridAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first set target to null. The holder's fields are nulled
    // only after this guard, so a rejected call leaves them untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomSl = null;
    target.roomLl = null;
    target.lightRl = null;
    target.sceneRl = null;
    target.sceneImg = null;
    target.sceneNameTv = null;
    target.sceneTv = null;
    target.nameTv = null;
    target.detailLl = null;
    target.roundImg = null;
  }
}
