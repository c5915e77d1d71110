/*
 * Connects HomeContentViewHolder to its inflated view: the constructor looks up each required view
 * by id, casts it to the field's type and assigns it to the holder. For ll_unlogin, btn_more,
 * tv_more, btn_set and btn_login it also attaches a debouncing click listener that forwards to the
 * holder's onClick. Each of these clickable views is kept in a private field so unbind can detach
 * its listener. unbind clears the holder's view fields and the listeners, and works only once.
 */
package com.milavia.panno.viewholder;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.panno.R;

public class HomeContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private HomeContentViewHolder target;

  /**
   * These five View fields keep the clickable views so unbind can remove their listeners,
   * including btn_set and btn_login, which have no field in the holder.
   */
  private View view2131230821;

  private View view2131230814;

  private View view2131230816;

  private View view2131231003;

  private View view2131231243;

  public HomeContentViewHolder_ViewBinding(final HomeContentViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // layout or the view has another type, so the layout and the holder's field types must agree.
    target.sceneLl = Utils.findRequiredViewAsType(source, R.id.ll_scene, "field 'sceneLl'", LinearLayout.class);
    target.sceneTv = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'sceneTv'", TextView.class);
    target.sceneVp = Utils.findRequiredViewAsType(source, R.id.vp_scene, "field 'sceneVp'", ViewPager.class);
    target.indicatorLl = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'indicatorLl'", LinearLayout.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mainLl'", LinearLayout.class);
    target.contentSv = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'contentSv'", ScrollView.class);
    // Views that are both a field and a click target are looked up once, then cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_unlogin, "field 'unloginLl' and method 'onClick'");
    target.unloginLl = Utils.castView(view, R.id.ll_unlogin, "field 'unloginLl'", LinearLayout.class);
    view2131231003 = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, then passes the
    // view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'homeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'moreBtn' and method 'onClick'");
    target.moreBtn = Utils.castView(view, R.id.btn_more, "field 'moreBtn'", ImageButton.class);
    view2131230816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'detailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'moreTv' and method 'onClick'");
    target.moreTv = Utils.castView(view, R.id.tv_more, "field 'moreTv'", TextView.class);
    view2131231243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.roomGv = Utils.findRequiredViewAsType(source, R.id.gv_room, "field 'roomGv'", GridView.class);
    // btn_set and btn_login are only click targets, so nothing is assigned on the holder.
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onClick'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeContentViewHolder target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneLl = null;
    target.sceneTv = null;
    target.sceneVp = null;
    target.indicatorLl = null;
    target.mainLl = null;
    target.contentSv = null;
    target.unloginLl = null;
    target.homeTv = null;
    target.moreBtn = null;
    target.detailTv = null;
    target.moreTv = null;
    target.roomGv = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the released holder.
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
  }
}
