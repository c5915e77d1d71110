/*
 * Binds a scene row's animation image, scene image and name text to a SceneListAdapter.ViewHolder;
 * unbind clears those three fields and is allowed only once.
 */
package com.milavia.panno.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milavia.panno.R;

public class SceneListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneListAdapter.ViewHolder target;

  public SceneListAdapter$ViewHolder_ViewBinding(SceneListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is not in the row layout or its view has
    // another type.
    target.animImg = Utils.findRequiredViewAsType(source, R.id.img_anim, "field 'animImg'", ImageView.class);
    target.sceneImg = Utils.findRequiredViewAsType(source, R.id.img_scene, "field 'sceneImg'", ImageView.class);
    target.sceneTv = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'sceneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of clearing the holder twice.
    this.target = null;

    target.animImg = null;
    target.sceneImg = null;
    target.sceneTv = null;
  }
}
