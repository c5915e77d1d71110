/*
 * Connects ColorActivity to its layout. It finds the views and stores them in the activity's
 * fields, routes both palettes' touch events to onTouch, and routes the three clickable views'
 * clicks to onClick; unbind reverses all of this. The view7f… fields keep each view that has a
 * listener, so unbind can detach it.
 */
package com.milavia.panno.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.panno.R;

public class ColorActivity_ViewBinding implements Unbinder {
  private ColorActivity target;

  private View view7f0800e4;

  private View view7f0800ed;

  private View view7f08005c;

  private View view7f080066;

  private View view7f08010e;

  public ColorActivity_ViewBinding(ColorActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ColorActivity_ViewBinding(final ColorActivity target, View source) {
    this.target = target;

    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.lightImg = Utils.findRequiredViewAsType(source, R.id.img_light, "field 'lightImg'", ImageView.class);
    // The palette is fetched once as a plain View, so the same object can be cast into the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.img_color, "field 'colorImg' and method 'onTouch'");
    target.colorImg = Utils.castView(view, R.id.img_color, "field 'colorImg'", ImageView.class);
    view7f0800e4 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Whatever onTouch returns is passed back to the framework as the consumed flag.
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_temp, "field 'tempImg' and method 'onTouch'");
    target.tempImg = Utils.castView(view, R.id.img_temp, "field 'tempImg'", ImageView.class);
    view7f0800ed = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_color, "field 'colorBtn' and method 'onClick'");
    target.colorBtn = Utils.castView(view, R.id.btn_color, "field 'colorBtn'", Button.class);
    view7f08005c = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores another click until a
    // callback it posts to the view has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_temp, "field 'tempBtn' and method 'onClick'");
    target.tempBtn = Utils.castView(view, R.id.btn_temp, "field 'tempBtn'", Button.class);
    view7f080066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_color has no field; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.ll_color, "method 'onClick'");
    view7f08010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ColorActivity target = this.target;
    // Clearing target first makes a second unbind call fail here, before it reaches the
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.lightImg = null;
    target.colorImg = null;
    target.tempImg = null;
    target.colorBtn = null;
    target.tempBtn = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view7f0800e4.setOnTouchListener(null);
    view7f0800e4 = null;
    view7f0800ed.setOnTouchListener(null);
    view7f0800ed = null;
    view7f08005c.setOnClickListener(null);
    view7f08005c = null;
    view7f080066.setOnClickListener(null);
    view7f080066 = null;
    view7f08010e.setOnClickListener(null);
    view7f08010e = null;
  }
}
