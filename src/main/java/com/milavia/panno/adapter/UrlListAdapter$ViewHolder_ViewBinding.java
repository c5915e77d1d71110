/*
 * Binds the two views of one URL list row to its holder, and releases them again. The constructor
 * looks up each view by id in the row and casts it to its type. unbind clears both fields so the
 * row views are no longer held.
 */
package com.milavia.panno.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milavia.panno.R;

public class UrlListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UrlListAdapter.ViewHolder target;

  public UrlListAdapter$ViewHolder_ViewBinding(UrlListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.selectedImg = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'selectedImg'", ImageView.class);
    target.urlTv = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'urlTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UrlListAdapter.ViewHolder target = this.target;
    // The first unbind nulled the target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedImg = null;
    target.urlTv = null;
  }
}
