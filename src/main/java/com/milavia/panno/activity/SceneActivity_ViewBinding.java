/*
 * Looks up the views by id under a root view, writes them into SceneActivity's fields and forwards
 * back-button clicks to the activity; the saved target and button are the state unbind() later
 * clears.
 */
package com.milavia.panno.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.panno.R;

/**
 * Binds the scene RecyclerView, the title text and the back button's click handler on
 * SceneActivity; unbind() reverses them and may run only once.
 */
public class SceneActivity_ViewBinding implements Unbinder {
  private SceneActivity target;

  private View viewBack;

  public SceneActivity_ViewBinding(SceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneActivity_ViewBinding(final SceneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when rv_scene is missing or is not a RecyclerView; the quoted
    // text names the field in that error.
    target.sceneRv = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'sceneRv'", RecyclerView.class);
    target.sceneTv = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'sceneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneActivity target = this.target;
    // target is nulled on the first call, so a second unbind() fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneRv = null;
    target.sceneTv = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
