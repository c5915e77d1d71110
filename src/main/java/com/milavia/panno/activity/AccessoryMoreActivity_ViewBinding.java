/*
 * Assigns the rv_accessory RecyclerView to AccessoryMoreActivity's field and routes clicks on
 * btn_back to its onClick. unbind clears both, and it throws IllegalStateException if it is called
 * a second time.
 */
package com.milavia.panno.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.panno.R;

public class AccessoryMoreActivity_ViewBinding implements Unbinder {
  private AccessoryMoreActivity target;

  /**
   * The back button is kept only so that unbind can remove its listener.
   */
  private View backBtnView;

  public AccessoryMoreActivity_ViewBinding(AccessoryMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccessoryMoreActivity_ViewBinding(final AccessoryMoreActivity target, View source) {
    this.target = target;

    View view;
    target.accessoryRv = Utils.findRequiredViewAsType(source, R.id.rv_accessory, "field 'accessoryRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccessoryMoreActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accessoryRv = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
