/*
 * Connects a HomeMenuViewHolder to the child views of a given root view. The constructor looks up
 * each required child by id and stores four LinearLayouts and one TextView in the holder's fields.
 * It also sends clicks and touches from six rows to the holder's own onClick and onTouch. Each row
 * that gets listeners is kept in a private field so unbind can detach them later. unbind works
 * once only: it clears the target and throws on a second call.
 */
package com.milavia.panno.viewholder;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milavia.panno.R;

public class HomeMenuViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder that receives the views and callbacks; set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private HomeMenuViewHolder target;
    private View view7f080119;
    private View view7f080112;
    private View view7f080118;
    private View view7f080111;
    private View view7f080114;
    private View view7f08010a;

    public HomeMenuViewHolder_ViewBinding(final HomeMenuViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source; the description names the
        // field and method that needed the view, for the error message.
        view = Utils.findRequiredView(source, R.id.ll_switch, "field 'switchLl' and method 'onClick'");
        // castView checks that the found view really is a LinearLayout before it is stored in the
        // holder field.
        target.switchLl = Utils.castView(view, R.id.ll_switch, "field 'switchLl'", LinearLayout.class);
        view7f080119 = view;
        // A debounced listener, so a quick burst of taps does not reach onClick once per tap;
        // every row calls the same onClick, which gets the tapped view v to tell rows apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'feedbackLl', method 'onClick', and method 'onTouch'");
        target.feedbackLl = Utils.castView(view, R.id.ll_feedback, "field 'feedbackLl'", LinearLayout.class);
        view7f080112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The holder's onTouch result is returned unchanged; on Android, returning true consumes
        // the event, so the view's own touch handling and this row's click listener would not
        // fire.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set, "field 'websetLl', method 'onClick', and method 'onTouch'");
        target.websetLl = Utils.castView(view, R.id.ll_set, "field 'websetLl'", LinearLayout.class);
        view7f080118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_exit, "field 'exitLl', method 'onClick', and method 'onTouch'");
        target.exitLl = Utils.castView(view, R.id.ll_exit, "field 'exitLl'", LinearLayout.class);
        view7f080111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // homeTv is only stored in the holder and gets no listeners, so no private view field is
        // needed to undo anything.
        target.homeTv = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'homeTv'", TextView.class);
        // This row and the one after it have no holder field; the private fields are the only
        // references kept, and unbind needs them to remove the listeners.
        view = Utils.findRequiredView(source, R.id.ll_instrus, "method 'onClick' and method 'onTouch'");
        view7f080114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick' and method 'onTouch'");
        view7f08010a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
    }

    @Override
    public void unbind() {
        HomeMenuViewHolder target = this.target;
        // A second unbind, or one after the target was cleared, fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the holder's fields drops its references to the views.
        target.switchLl = null;
        target.feedbackLl = null;
        target.websetLl = null;
        target.exitLl = null;
        target.homeTv = null;

        // The switch row got only a click listener, so only that one is removed.
        view7f080119.setOnClickListener(null);
        view7f080119 = null;
        view7f080112.setOnClickListener(null);
        view7f080112.setOnTouchListener(null);
        view7f080112 = null;
        view7f080118.setOnClickListener(null);
        view7f080118.setOnTouchListener(null);
        view7f080118 = null;
        view7f080111.setOnClickListener(null);
        view7f080111.setOnTouchListener(null);
        view7f080111 = null;
        view7f080114.setOnClickListener(null);
        view7f080114.setOnTouchListener(null);
        view7f080114 = null;
        view7f08010a.setOnClickListener(null);
        view7f08010a.setOnTouchListener(null);
        view7f08010a = null;
    }
}
