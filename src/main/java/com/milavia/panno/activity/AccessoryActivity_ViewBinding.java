/*
 * Connects AccessoryActivity to its layout. The constructor finds each required view under the
 * source view, casts it, and assigns it to the matching activity field; clicks on the color, mode,
 * power, level and ll_all views are routed to the activity's onClick. The one-argument constructor
 * searches the window's decor view, so the activity's content must already be set. unbind reverses
 * all of this by nulling the fields and removing the listeners, and a second call throws
 * IllegalStateException.
 */
package com.milavia.panno.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.panno.R;
import com.milavia.panno.view.VerticalSeekBar;

public class AccessoryActivity_ViewBinding implements Unbinder {
  private AccessoryActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View colorBtnView;
  private View modeBtnView;
  private View powerBtnView;

  private View levelBtnView;

  /**
   * ll_all has no field in the activity, so this is its only reference.
   */
  private View allView;

  public AccessoryActivity_ViewBinding(AccessoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccessoryActivity_ViewBinding(final AccessoryActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_color, "field 'colorBtn' and method 'onClick'");
    target.colorBtn = Utils.castView(view, R.id.btn_color, "field 'colorBtn'", ImageButton.class);
    colorBtnView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned to fields and get no click listener.
    target.accessoryImg = Utils.findRequiredViewAsType(source, R.id.img_accessory, "field 'accessoryImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'detailTv'", TextView.class);
    target.accessorySb = Utils.findRequiredViewAsType(source, R.id.sb_accessory, "field 'accessorySb'", VerticalSeekBar.class);
    target.modeLv = Utils.findRequiredViewAsType(source, R.id.lv_mode, "field 'modeLv'", ListView.class);
    target.levelLv = Utils.findRequiredViewAsType(source, R.id.lv_level, "field 'levelLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_mode, "field 'modeBtn' and method 'onClick'");
    target.modeBtn = Utils.castView(view, R.id.btn_mode, "field 'modeBtn'", ImageButton.class);
    modeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_power, "field 'powerBtn' and method 'onClick'");
    target.powerBtn = Utils.castView(view, R.id.btn_power, "field 'powerBtn'", Button.class);
    powerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_level, "field 'levelBtn' and method 'onClick'");
    target.levelBtn = Utils.castView(view, R.id.btn_level, "field 'levelBtn'", ImageButton.class);
    levelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'contentRl'", RelativeLayout.class);
    // ll_all is bound for its click alone and assigned to no field.
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared at once; if it is already null,
    // the bindings were cleared earlier.
    AccessoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorBtn = null;
    target.accessoryImg = null;
    target.nameTv = null;
    target.detailTv = null;
    target.accessorySb = null;
    target.modeLv = null;
    target.levelLv = null;
    target.modeBtn = null;
    target.powerBtn = null;
    target.levelBtn = null;
    target.contentRl = null;

    // Listeners are removed so the views no longer hold a path back into the activity.
    colorBtnView.setOnClickListener(null);
    colorBtnView = null;
    modeBtnView.setOnClickListener(null);
    modeBtnView = null;
    powerBtnView.setOnClickListener(null);
    powerBtnView = null;
    levelBtnView.setOnClickListener(null);
    levelBtnView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
