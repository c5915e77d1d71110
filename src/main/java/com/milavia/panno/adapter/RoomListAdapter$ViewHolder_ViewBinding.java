/*
 * Binds the four views of one room list row to a RoomListAdapter.ViewHolder: a selected layout
 * with its text and a plain layout with its text. The constructor fills the holder from the row
 * view. unbind nulls the fields and throws if it is called a second time.
 */
package com.milavia.panno.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milavia.panno.R;

public class RoomListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomListAdapter.ViewHolder target;

  public RoomListAdapter$ViewHolder_ViewBinding(RoomListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when an id is missing from the row or its view is not
    // the requested class.
    target.selectedRl = Utils.findRequiredViewAsType(source, R.id.rl_selected, "field 'selectedRl'", RelativeLayout.class);
    target.selectedTv = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'selectedTv'", TextView.class);
    target.roomRl = Utils.findRequiredViewAsType(source, R.id.rl_room, "field 'roomRl'", RelativeLayout.class);
    target.roomTv = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'roomTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedRl = null;
    target.selectedTv = null;
    target.roomRl = null;
    target.roomTv = null;
  }
}
