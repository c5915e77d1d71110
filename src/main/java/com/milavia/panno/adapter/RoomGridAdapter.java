/*
 * Fills a grid with one cell per room. Each cell shows the room name, a background telling whether
 * all its lights are off, one chosen scene and a row of accessory detail views. On every call,
 * getView reads the shared MainApp.homeManager to get the primary home's scenes and this room's
 * accessories. It passes them to AccessoryHelper and ActionSetHelper to pick the background, the
 * scene and the detail views. startAnim plays the press animations on a cell that getView
 * produced, swapping its name panel for the light panel until the circle animation ends.
 */
package com.milavia.panno.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milavia.homekit.Accessory;
import com.milavia.homekit.ActionSet;
import com.milavia.homekit.Room;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.helper.AccessoryHelper;
import com.milavia.panno.helper.ActionSetHelper;
import com.milavia.panno.util.AnimUtil;
import com.milavia.panno.util.ResUtil;
import com.milavia.panno.view.SquareLayout;

import java.util.List;

public class RoomGridAdapter extends BaseAdapter
{
    private Context context;
    private List<Room> rooms;

    public RoomGridAdapter(Context context, List<Room> rooms)
    {
        this.context = context;
        this.rooms = rooms;
    }

    /**
     * The list is swapped and the grid notified at once, so its count never lags the list. It is
     * notified again 2100 ms later, on the calling thread's Looper, when a room's press animation
     * has ended.
     */
    public void setRooms(List<Room> rooms)
    {
        this.rooms = rooms;
        notifyDataSetChanged();
        // The no-argument Handler binds to the current thread's Looper, so setRooms must run on a
        // thread that has one, such as the UI thread; otherwise the constructor throws.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                notifyDataSetChanged();
            }
        },2100);

    }

    @Override
    public int getCount()
    {
        return rooms.size();
    }

    @Override
    public Room getItem(int position)
    {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        Room room = getItem(position);
        if (convertView == null)
        {
            // The holder is stored as the cell's tag, so a recycled cell skips the view lookups
            // and reuses its bound views.
            convertView = View.inflate(context, R.layout.item_grid_room, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // scene
        List<ActionSet> actionSets = MainApp.homeManager.primaryHome.actionSets;
        // The scene choice, the light background and the detail views all depend on this per-room
        // accessory list, which is queried by home name and room name.
        List<Accessory> accessories = MainApp.homeManager.getAccessoriesByHomeAndRoom(
                MainApp.homeManager.primaryHome.name, room.name);

        //light state -- background
        List<Accessory> lightAccessories = AccessoryHelper.getLightAccessories(accessories);
        int resBg = R.drawable.shape_accessory_open;
        // The closed background is used only when AccessoryHelper reports the light accessories as
        // all off; any other result gives the open background.
        if (AccessoryHelper.isAllAccessoryOff(lightAccessories))
        {
            resBg = R.drawable.shape_accessory_close;
        }
        else
        {
            resBg = R.drawable.shape_accessory_open;
        }

        // background
        viewHolder.roomSl.setBackgroundResource(resBg);

        //scene show
        ActionSet showActionSet = getShowActionSet(actionSets, accessories);
        // Each branch sets the visibility of both the scene panel and the plain sceneTv, because a
        // recycled cell may still show the other case.
        if (showActionSet == null)
        { // without scene
            viewHolder.sceneRl.setVisibility(View.GONE);
            viewHolder.sceneTv.setVisibility(View.VISIBLE);
        }
        else
        { // scene
            viewHolder.sceneRl.setVisibility(View.VISIBLE);
            // The scene image depends on both the scene type and whether ActionSetHelper judges
            // the scene to be on for this room's accessories.
            viewHolder.sceneImg.setImageResource(ResUtil.getSceneImageByType(showActionSet.type, ActionSetHelper.isSceneOn(showActionSet, accessories)));
            viewHolder.sceneNameTv.setText(showActionSet.name);
            viewHolder.sceneTv.setVisibility(View.GONE);
        }

        // detail img list 
        viewHolder.detailLl.removeAllViews();
        // The old children were removed just above; otherwise a recycled cell would keep the
        // detail views of the room it showed before. A fresh set is built on every bind.
        List<? extends View> imgList = AccessoryHelper.getAccessoriesPicDetail(context, accessories);
        for (View view : imgList)
        {
            viewHolder.detailLl.addView(view);
        }

        //nameTv
        viewHolder.nameTv.setText(room.name);

        return convertView;
    }

    /**
     * Walks the scenes from last to first, considering only the wake-up, departure, arrival, sleep
     * and user-defined types that isSceneShow accepts for this room. The first one met, which has
     * the highest index, is kept as a fallback, and every scene that is on replaces the current
     * choice. As a result, the lowest-indexed scene that is on wins. Example: shown scenes [A on,
     * B off, C on] give C, then A, so A; with none on, [A, B, C] give C. Returns null when no
     * scene qualifies, including for an empty list.
     */
    private ActionSet getShowActionSet(List<ActionSet> actionSets, List<Accessory> accessories)
    {
        ActionSet showActionSet = null;
        for (int i = actionSets.size() - 1; i >= 0; i--)
        {  // descending foreach
            ActionSet set = actionSets.get(i);
            if (set.type == ActionSet.HMActionSetType.HMActionSetTypeWakeUp ||
                    set.type == ActionSet.HMActionSetType.HMActionSetTypeHomeDeparture ||
                    set.type == ActionSet.HMActionSetType.HMActionSetTypeHomeArrival ||
                    set.type == ActionSet.HMActionSetType.HMActionSetTypeSleep ||
                    set.type == ActionSet.HMActionSetType.HMActionSetTypeUserDefined)
            {
                // show
                if (ActionSetHelper.isSceneShow(set, accessories))
                { // set first scene
                    if (showActionSet == null)
                    {
                        showActionSet = set;
                    }
                    if (ActionSetHelper.isSceneOn(set, accessories))
                    { // set Scene ON
                        showActionSet = set;
                    }
                }
            }
        }
        return showActionSet;
    }

    /**
     * The view must come from getView, because its tag is read back as the ViewHolder.
     */
    public void startAnim(final View view)
    {
        Animation animation = AnimUtil.getRoomTouchOnAnim();
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        view.startAnimation(animation);

        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        // While the circle animation runs, the name panel is hidden and the light panel shown; the
        // end listener below reverses both.
        viewHolder.roomLl.setVisibility(View.GONE);
        viewHolder.lightRl.setVisibility(View.VISIBLE);
        Animation circleAnimation = AnimUtil.getRoomCircleAnim();
        circleAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // When the circle ends, roundImg's animation is cleared and the cell is restored:
                // the name panel comes back, the light panel is hidden, and the detail row and
                // each of its children are made visible and redrawn.
                viewHolder.roundImg.clearAnimation();
                // light
                viewHolder.roomLl.setVisibility(View.VISIBLE);
                viewHolder.roomLl.invalidate();
                viewHolder.lightRl.setVisibility(View.GONE);
                // detail
                viewHolder.detailLl.setVisibility(View.VISIBLE);
                viewHolder.detailLl.invalidate();
                for (int i = 0; i < viewHolder.detailLl.getChildCount(); i++)
                {
                    viewHolder.detailLl.getChildAt(i).setVisibility(View.VISIBLE);
                    viewHolder.detailLl.getChildAt(i).invalidate();
                }

                MainApp.logUtil.d("frand", "detail size " + viewHolder.detailLl.getChildCount());
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        viewHolder.roundImg.startAnimation(circleAnimation);
    }


    class ViewHolder
    {
        @BindView(R.id.sl_room)
        SquareLayout roomSl;
        @BindView(R.id.ll_room)
        LinearLayout roomLl;
        @BindView(R.id.rl_light)
        RelativeLayout lightRl;

        @BindView(R.id.rl_scene)
        RelativeLayout sceneRl;
        @BindView(R.id.img_scene)
        ImageView sceneImg;
        @BindView(R.id.tv_scenename)
        TextView sceneNameTv;

        @BindView(R.id.tv_scene)
        TextView sceneTv;

        @BindView(R.id.tv_name)
        TextView nameTv;
        @BindView(R.id.ll_detail)
        LinearLayout detailLl;
        @BindView(R.id.img_round)
        ImageView roundImg;

        public ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
