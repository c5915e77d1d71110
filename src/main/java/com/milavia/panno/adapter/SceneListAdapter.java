/*
 * Feeds scenes into a RecyclerView, one row each, showing the scene's name and an image chosen by
 * scene type and on state. The on state is judged against the accessory list passed in with the
 * scenes, so setDatas replaces both lists together. A click plays a rotating animation over the
 * row and reports the position to ItemClickListener. A long click reports the position without any
 * animation.
 */
package com.milavia.panno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milavia.homekit.Accessory;
import com.milavia.homekit.ActionSet;
import com.milavia.panno.R;
import com.milavia.panno.helper.ActionSetHelper;
import com.milavia.panno.util.AnimUtil;
import com.milavia.panno.util.ResUtil;

import java.util.List;

public class SceneListAdapter extends RecyclerView.Adapter<SceneListAdapter.ViewHolder>
{
    private Context context;
    /**
     * This listener is read at bind time, so rows bound before setOnItemClickListener is called
     * get no click handlers until they are bound again.
     */
    private ItemClickListener mItemClickListener;

    private List<Accessory> accessories;
    private List<ActionSet> actionSets;

    public SceneListAdapter(Context context, List<ActionSet> actionSets, List<Accessory> accessories)
    {
        this.context = context;
        this.accessories = accessories;
        this.actionSets = actionSets;
    }

    public void setDatas(List<ActionSet> actionSets, List<Accessory> accessories)
    {
        this.accessories = accessories;
        this.actionSets = actionSets;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener)
    {
        mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount()
    {
        return actionSets.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The row is inflated with no parent, so the layout_ attributes on the root of its layout
        // are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_scene, null);
        return new ViewHolder(view);
    }

    /**
     * Ids equal positions, so an id does not stay with a scene when the list changes.
     */
    @Override public long getItemId(int position)
    {
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        ActionSet set = actionSets.get(position);

        boolean isSceneOn = ActionSetHelper.isSceneOn(set, accessories);
        // The image is recomputed on each bind from the current accessory list, so calling
        // setDatas is what refreshes it after accessories change.
        int resId = ResUtil.getSceneImage1ByType(set.type, isSceneOn);
        holder.sceneImg.setImageResource(resId);

        holder.sceneTv.setText(set.name);

        if (mItemClickListener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The animation image is visible only while the rotation runs; its end
                    // listener hides it and clears the animation.
                    holder.animImg.setVisibility(View.VISIBLE);
                    RotateAnimation animation = AnimUtil.getSceneCircleAnim();
                    animation.setAnimationListener(new Animation.AnimationListener()
                    {
                        @Override
                        public void onAnimationStart(Animation animation)
                        {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation)
                        {
                            holder.animImg.setVisibility(View.GONE);
                            holder.animImg.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation)
                        {

                        }
                    });
                    holder.animImg.startAnimation(animation);
                    // The listener is called as soon as the animation starts, not when it ends,
                    // and receives the position captured when this row was bound.
                    mItemClickListener.onItemClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    mItemClickListener.onItemLongClick(position);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.img_scene)
        ImageView sceneImg;
        @BindView(R.id.img_anim)
        ImageView animImg;
        @BindView(R.id.tv_scene)
        TextView sceneTv;

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callers receive the adapter position of a tapped row in onItemClick and of a held row in
     * onItemLongClick.
     */
    public interface ItemClickListener
    {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
