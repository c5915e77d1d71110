/*
 * A LinearLayout that shows up to four scene tiles for a list of ActionSets, each with a name, an
 * icon and an on or off style. A tap sends the scene through MainApp.mqttClient, and a long press
 * opens SceneActivity with that ActionSet. A SceneView.ViewHolder must be stored as this view's
 * tag before setActionSets is called, because initViews reads it with getTag and casts it. The
 * holder turns the tapped tile into a position and passes it to the listener installed here, which
 * indexes into actionSets. Action sets past the fourth are not shown.
 */
package com.milavia.panno.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.milavia.homekit.ActionSet;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.activity.SceneActivity;
import com.milavia.panno.helper.ActionSetHelper;
import com.milavia.panno.util.AnimUtil;
import com.milavia.panno.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class SceneView extends LinearLayout {

    /**
     * Replaced as a whole by setActionSets. The click listener reads whichever list is current at
     * the time of the click.
     */
    private List<ActionSet> actionSets = new ArrayList<>();
    private Context context;

    public SceneView(Context context) {
        super(context);
        this.context = context;
    }

    public SceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Stores the list reference without copying it and redraws every tile. Call it again to
     * refresh the tiles after the scenes' on or off state changes.
     */
    public void setActionSets(List<ActionSet> actionSets) {
        this.actionSets = actionSets;
        initViews();
    }

    private void initViews() {
        // Throws NullPointerException when no tag is set and ClassCastException when the tag is
        // not a ViewHolder.
        ViewHolder vh = (ViewHolder) getTag();
        // Each call installs a new listener that replaces the previous one.
        vh.setOnSceneViewListener(new OnSceneViewListener() {
            @Override
            public void OnItemClick(int position) {
                // Tiles past the end of the list are hidden, so the position is normally within
                // the list.
                MainApp.mqttClient.sendMessageOfActionSet(actionSets.get(position));
            }

            @Override
            public void OnItemLongClick(int position) {
                ActionSet actionSet = actionSets.get(position);
                Intent intent = new Intent(context, SceneActivity.class);
                intent.putExtra("actionSet", actionSet);
                context.startActivity(intent);
            }
        });
        // Every tile is hidden first so leftovers from a longer earlier list are cleared. Going
        // from 4 sets to 2 leaves tiles 2 and 3 invisible, and INVISIBLE keeps their space so the
        // visible tiles do not shift.
        vh.ll0.setVisibility(INVISIBLE);
        vh.ll1.setVisibility(INVISIBLE);
        vh.ll2.setVisibility(INVISIBLE);
        vh.ll3.setVisibility(INVISIBLE);

        // ll holds exactly four tiles, so only actionSets 0 to 3 are shown.
        for (int i = 0; i < vh.ll.length; i++) {
            if (actionSets.size() > i) {
                ActionSet actionSet = actionSets.get(i);
                vh.ll[i].setVisibility(VISIBLE);
                vh.tv[i].setText(actionSet.name);
                // One on or off result drives the background, the text colour and the icon variant
                // together, so they always match.
                boolean isOn = ActionSetHelper.isSceneOn(actionSet, MainApp.homeManager.accessories);
                if (isOn) {
                    vh.ll[i].setBackgroundResource(R.drawable.shape_scene_open);
                    vh.tv[i].setTextColor(getContext().getResources().getColor(R.color.textDark));
                } else {
                    vh.ll[i].setBackgroundResource(R.drawable.shape_scene_close);
                    vh.tv[i].setTextColor(getContext().getResources().getColor(android.R.color.white));
                }
                vh.img[i].setImageResource(ResUtil.getSceneImage2ByType(actionSet.type, isOn));
            }

        }

    }

    /**
     * Positions run from 0 to 3 and match the tile order.
     */
    public interface OnSceneViewListener {
        void OnItemClick(int position);

        void OnItemLongClick(int position);
    }

    /**
     * The annotated fields are filled by SceneView$ViewHolder_ViewBinding. The arrays let index i
     * stand for tile i in initViews and in the click handlers.
     */
    public static class ViewHolder {
        @BindView(R.id.ll_0)
        LinearLayout ll0;
        @BindView(R.id.img_0)
        ImageView img0;
        @BindView(R.id.tv_0)
        TextView tv0;
        @BindView(R.id.ll_1)
        LinearLayout ll1;
        @BindView(R.id.img_1)
        ImageView img1;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.ll_2)
        LinearLayout ll2;
        @BindView(R.id.img_2)
        ImageView img2;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.ll_3)
        LinearLayout ll3;
        @BindView(R.id.img_3)
        ImageView img3;
        @BindView(R.id.tv_3)
        TextView tv3;
        @BindView(R.id.img_anim0)
        ImageView anim0;
        @BindView(R.id.img_anim1)
        ImageView anim1;
        @BindView(R.id.img_anim2)
        ImageView anim2;
        @BindView(R.id.img_anim3)
        ImageView anim3;
        LinearLayout[] ll;
        TextView[] tv;
        ImageView[] img;
        ImageView[] anim;

        private OnSceneViewListener onSceneViewListener;

        public void setOnSceneViewListener(OnSceneViewListener listener) {
            this.onSceneViewListener = listener;
        }

        /**
         * bind must run before the arrays are built, otherwise the arrays would capture null
         * fields.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            ll = new LinearLayout[]{ll0, ll1, ll2, ll3};
            tv = new TextView[]{tv0, tv1, tv2, tv3};
            img = new ImageView[]{img0, img1, img2, img3};
            anim = new ImageView[]{anim0, anim1, anim2, anim3};
        }


        @OnClick({R.id.ll_0, R.id.ll_1, R.id.ll_2, R.id.ll_3})
        public void onClick(View v) {
            // The default of 0 covers ll_0, which has no case of its own.
            int position = 0;
            switch (v.getId()) {
                case R.id.ll_1:
                    position = 1;
                    break;
                case R.id.ll_2:
                    position = 2;
                    break;
                case R.id.ll_3:
                    position = 3;
                    break;
                default:
                    break;
            }
            // With no listener set, the tap neither animates nor sends anything.
            if (onSceneViewListener != null) {
                RotateAnimation rotateAnimation = AnimUtil.getSceneCircleAnim();
                // The anonymous listener needs an effectively final copy, because position is
                // reassigned in the switch.
                int animPosition = position;
                // A spinner overlay is shown on the tapped tile and set to GONE again in
                // onAnimationEnd.
                anim[position].startAnimation(rotateAnimation);
                anim[position].setVisibility(VISIBLE);
                rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        anim[animPosition].clearAnimation();
                        anim[animPosition].setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // The scene is sent at once, without waiting for the animation to end.
                onSceneViewListener.OnItemClick(position);
            }
        }

        @OnLongClick({R.id.ll_0, R.id.ll_1, R.id.ll_2, R.id.ll_3})
        public boolean onLongClick(View v) {
            int position = 0;
            switch (v.getId()) {
                case R.id.ll_1:
                    position = 1;
                    break;
                case R.id.ll_2:
                    position = 2;
                    break;
                case R.id.ll_3:
                    position = 3;
                    break;
                default:
                    break;
            }
            if (onSceneViewListener != null) {
                onSceneViewListener.OnItemLongClick(position);
            }
            // Returning true consumes the long press, so opening the editor does not also trigger
            // the scene.
            return true;
        }
    }

}
