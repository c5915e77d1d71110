/*
 * Binds a SceneView.ViewHolder to the four scene tiles of an inflated layout in ButterKnife's
 * binding form. The constructor looks up each required view by id, stores it in the holder's
 * fields, and routes click and long click on each tile container to the holder's onClick and
 * onLongClick. ViewHolder's constructor calls ButterKnife.bind before it builds its arrays, so
 * every field filled here is set by then. unbind clears the holder's fields and the listeners, and
 * it may succeed only once.
 */
package com.milavia.panno.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.panno.R;

public class SceneView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private SceneView.ViewHolder target;

  /**
   * The tile containers are kept here so unbind can detach their listeners after the holder's own
   * fields have been nulled.
   */
  private View ll0Bound;

  private View ll1Bound;

  private View ll2Bound;

  private View ll3Bound;

  public SceneView$ViewHolder_ViewBinding(final SceneView.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the description string appears
    // in that error message.
    view = Utils.findRequiredView(source, R.id.ll_0, "field 'll0', method 'onClick', and method 'onLongClick'");
    target.ll0 = Utils.castView(view, R.id.ll_0, "field 'll0'", LinearLayout.class);
    ll0Bound = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches the
    // holder's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The holder's result is returned unchanged. It always returns true, so the long press is
    // consumed and no click fires on release.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    target.anim0 = Utils.findRequiredViewAsType(source, R.id.img_anim0, "field 'anim0'", ImageView.class);
    target.img0 = Utils.findRequiredViewAsType(source, R.id.img_0, "field 'img0'", ImageView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv0'", TextView.class);
    // Tiles 1 to 3 repeat tile 0's pattern: container with both listeners, then the animation
    // overlay, icon and label.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1', method 'onClick', and method 'onLongClick'");
    target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", LinearLayout.class);
    ll1Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    target.anim1 = Utils.findRequiredViewAsType(source, R.id.img_anim1, "field 'anim1'", ImageView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2', method 'onClick', and method 'onLongClick'");
    target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
    ll2Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    target.anim2 = Utils.findRequiredViewAsType(source, R.id.img_anim2, "field 'anim2'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'll3', method 'onClick', and method 'onLongClick'");
    target.ll3 = Utils.castView(view, R.id.ll_3, "field 'll3'", LinearLayout.class);
    ll3Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    target.anim3 = Utils.findRequiredViewAsType(source, R.id.img_anim3, "field 'anim3'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneView.ViewHolder target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll0 = null;
    target.anim0 = null;
    target.img0 = null;
    target.tv0 = null;
    target.ll1 = null;
    target.anim1 = null;
    target.img1 = null;
    target.tv1 = null;
    target.ll2 = null;
    target.anim2 = null;
    target.img2 = null;
    target.tv2 = null;
    target.ll3 = null;
    target.anim3 = null;
    target.img3 = null;
    target.tv3 = null;

    // Removing the listeners stops the views from keeping the holder reachable through the
    // anonymous listener classes.
    ll0Bound.setOnClickListener(null);
    ll0Bound.setOnLongClickListener(null);
    ll0Bound = null;
    ll1Bound.setOnClickListener(null);
    ll1Bound.setOnLongClickListener(null);
    ll1Bound = null;
    ll2Bound.setOnClickListener(null);
    ll2Bound.setOnLongClickListener(null);
    ll2Bound = null;
    ll3Bound.setOnClickListener(null);
    ll3Bound.setOnLongClickListener(null);
    ll3Bound = null;
  }
}
