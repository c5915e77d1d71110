/*
 * Connects RoomListActivity to its layout. The constructor looks up ten views by id into the
 * activity's fields: a list, a grid, a refresh layout, six text views and a recycler view. It also
 * gives the back button a debounced listener that calls the activity's onClick. unbind clears the
 * target reference first, then every field, then detaches and drops the back button's listener. A
 * second call throws IllegalStateException.
 */
package com.milavia.panno.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.panno.R;
import com.milavia.panno.view.MesureGridView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RoomListActivity_ViewBinding implements Unbinder {
  private RoomListActivity target;

  /**
   * The back button is not stored in the activity. It is held here only so unbind can detach its
   * listener.
   */
  private View view1eb;

  public RoomListActivity_ViewBinding(RoomListActivity target) {
    // Roots every lookup at the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RoomListActivity_ViewBinding(final RoomListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or the view has a different type. The quoted label
    // names the field in that message.
    target.roomLv = Utils.findRequiredViewAsType(source, R.id.lv_room, "field 'roomLv'", ListView.class);
    // The grid is typed as the app's own MesureGridView, so the layout must use that class for
    // this id.
    target.accessoryGv = Utils.findRequiredViewAsType(source, R.id.gv_accessory, "field 'accessoryGv'", MesureGridView.class);
    target.dataRl = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'dataRl'", TwinklingRefreshLayout.class);
    target.roomTv = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'roomTv'", TextView.class);
    target.tempTv = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tempTv'", TextView.class);
    target.humTv = Utils.findRequiredViewAsType(source, R.id.tv_hum, "field 'humTv'", TextView.class);
    target.aqiTv = Utils.findRequiredViewAsType(source, R.id.tv_aqi, "field 'aqiTv'", TextView.class);
    target.tvocTv = Utils.findRequiredViewAsType(source, R.id.tv_tvoc, "field 'tvocTv'", TextView.class);
    target.sceneTv = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'sceneTv'", TextView.class);
    target.sceneLv = Utils.findRequiredViewAsType(source, R.id.lv_scene, "field 'sceneLv'", RecyclerView.class);
    // A missing back button also fails the whole binding, because this lookup is required too.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view1eb = view;
    // Repeated taps within the debounce window reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomListActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomLv = null;
    target.accessoryGv = null;
    target.dataRl = null;
    target.roomTv = null;
    target.tempTv = null;
    target.humTv = null;
    target.aqiTv = null;
    target.tvocTv = null;
    target.sceneTv = null;
    target.sceneLv = null;

    // Removing the listener stops the button from calling into the activity after unbinding.
    view1eb.setOnClickListener(null);
    view1eb = null;
  }
}
