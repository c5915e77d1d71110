/*
 * Shows accessories in a sectioned RecyclerView grid: each string in keys becomes one section
 * headed by that string, and the list stored under that key in accessoriesMap supplies the tiles
 * beneath it. The section library sizes the list through getSectionCount and
 * getItemCountForSection, then calls the create and bind methods for header and item rows, with
 * footers turned off. Binding a tile derives its background, icon, name and status text from the
 * Accessory, and taps go to the ItemClickListener set from outside.
 */
package com.milavia.panno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milavia.homekit.Accessory;
import com.milavia.panno.R;
import com.milavia.panno.helper.CharacterHelper;
import com.milavia.panno.model.DevType;
import com.milavia.panno.util.AnimUtil;
import com.milavia.panno.util.ResUtil;
import com.milavia.panno.view.SquareLayout;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccessoryAllAdapter extends SectionedRecyclerViewAdapter<AccessoryAllAdapter.CountHeaderViewHolder, AccessoryAllAdapter.CountItemViewHolder, AccessoryAllAdapter.CountFooterViewHolder> {

    private Context context;
    private ItemClickListener mItemClickListener;
    /**
     * Picks the status text: CharacterHelper scene text when true, ordinary progress text
     * otherwise.
     */
    private boolean isScene;

    private List<String> keys = new ArrayList<>();
    private Map<String, List<Accessory>> accessoriesMap = new HashMap<>();

    /**
     * The caller's list and map are kept as given, not copied, so the order of keys fixes the
     * order of sections and every key must map to a non-null list, or getItemCountForSection and
     * onBindItemViewHolder throw.
     */
    public AccessoryAllAdapter(Context context, List<String> keys, Map<String, List<Accessory>> accessoriesMap, boolean isScene) {
        this.context = context;
        this.isScene = isScene;
        this.keys = keys;
        this.accessoriesMap = accessoriesMap;
    }

    /**
     * Handlers are attached only while a tile binds, so a listener set after tiles are bound
     * reaches them only once they bind again.
     */
    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    protected int getSectionCount() {
        return keys.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Two lookups, section index to key and key to list: with keys ["Hall", "Bed"] and section
        // 1, this returns the size of the list under "Bed".
        return accessoriesMap.get(keys.get(section)).size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Returning false for every section keeps footer rows out of the list.
        return false;
    }

    @Override
    protected CountHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_scenesection_header, parent, false);
        return new CountHeaderViewHolder(view);
    }

    @Override
    protected CountFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected CountItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_scene, parent, false);
        return new CountItemViewHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(CountHeaderViewHolder holder, int section) {
        holder.roomTv.setText(keys.get(section));
    }

    @Override
    protected void onBindSectionFooterViewHolder(CountFooterViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(CountItemViewHolder holder, int section, int position) {
        // Same key-then-list path as getItemCountForSection, with position counted from 0 within
        // the section.
        final Accessory accessory = accessoriesMap.get(keys.get(section)).get(position);
        final boolean powerState = CharacterHelper.getPowerState(accessory);

        holder.accessoryLl.setBackgroundResource(powerState ? R.drawable.shape_accessory_open : R.drawable.shape_accessory_close);
        // An empty model falls back to "100" before the DevType lookup; model must be non-null
        // because equals is called on it.
        final String model = accessory.model.equals("") ? "100" : accessory.model;
        DevType devType = DevType.getDevTypeByIndexStr(model);
        holder.accessoryImg.setImageResource(ResUtil.getDevImageByType(devType, powerState));
        // Hidden on every bind so a recycled holder never shows it.
        holder.selectBtn.setVisibility(View.GONE);
        holder.nameTv.setText(accessory.name);
        String progressStr = isScene ? CharacterHelper.getSceneProgressStr(accessory) : CharacterHelper.getProgressStr(accessory);
        holder.progressTv.setText(progressStr);

        // With no listener no handlers are set, and a recycled holder keeps whatever handlers an
        // earlier bind gave it.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    Animation accessoryTouchOnAnim = AnimUtil.getAccessoryTouchOnAnim();
                    accessoryTouchOnAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Clearing the finished animation detaches it from the view so the
                            // next tap starts a new one.
                            view.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    view.startAnimation(accessoryTouchOnAnim);
                    // The callback runs right away, not after the animation ends.
                    mItemClickListener.onItemClick(accessory);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mItemClickListener.onItemLongClick(accessory);
                    // Returning true consumes the long press, so Android does not also deliver a
                    // normal click and onItemClick.
                    return true;
                }
            });
        }
    }

    public static class CountHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_room)
        TextView roomTv;

        public CountHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class CountFooterViewHolder extends RecyclerView.ViewHolder {

        public CountFooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class CountItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_accessory)
        SquareLayout accessoryLl;
        @BindView(R.id.img_accessory)
        ImageView accessoryImg;
        @BindView(R.id.btn_select)
        Button selectBtn;
        @BindView(R.id.tv_name)
        TextView nameTv;
        @BindView(R.id.tv_progress)
        TextView progressTv;

        public CountItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks receive the Accessory that was bound to the tile when its handlers were set.
     */
    public interface ItemClickListener {
        void onItemClick(Accessory accessory);

        void onItemLongClick(Accessory accessory);
    }
}
