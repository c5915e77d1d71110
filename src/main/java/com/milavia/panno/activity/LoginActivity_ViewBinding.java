/*
 * Connects LoginActivity to its layout. The constructor stores the account and password EditTexts
 * in the activity's fields. It then gives the back, change, login and reset buttons each a
 * debounced listener that calls the activity's single onClick, which branches on the view id. Each
 * button is also kept in its own field so that unbind can detach its listener. unbind clears the
 * target reference first, so a second call throws IllegalStateException.
 */
package com.milavia.panno.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.panno.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Back, change, login and reset buttons, in the order the constructor looks them up. They are
   * held only for unbind.
   */
  private View view1ca;

  private View view1cf;

  private View view1dd;

  private View view1e0;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Roots the lookup at the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText. The quoted label names the field
    // in that error.
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'accountEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordEt'", EditText.class);
    // The same local variable is reused for each button. The field assignment right after each
    // lookup is what keeps every button reachable.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view1ca = view;
    // The debounced listener swallows rapid repeat taps before the activity's onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onClick'");
    view1cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view1dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    view1e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, so clearing again is rejected instead of touching
    // the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEt = null;
    target.passwordEt = null;

    // Listeners are removed so the buttons stop calling into the activity after unbinding.
    view1ca.setOnClickListener(null);
    view1ca = null;
    view1cf.setOnClickListener(null);
    view1cf = null;
    view1dd.setOnClickListener(null);
    view1dd = null;
    view1e0.setOnClickListener(null);
    view1e0 = null;
  }
}
