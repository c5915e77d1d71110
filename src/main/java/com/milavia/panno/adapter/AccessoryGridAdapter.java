/*
 * Feeds a list of accessories to an AdapterView as grid cells. getView reuses a recycled
 * convertView when it gets one, reading its ViewHolder back from the view's tag, and otherwise
 * inflates a new cell and stores a new holder in the tag. Each cell then shows a power-dependent
 * background and icon, the name and progress text, and, for a powered air accessory, an icon for
 * its current air mode.
 */
package com.milavia.panno.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milavia.homekit.Accessory;
import com.milavia.panno.R;
import com.milavia.panno.helper.AccessoryHelper;
import com.milavia.panno.helper.CharacterHelper;
import com.milavia.panno.model.DevType;
import com.milavia.panno.util.ResUtil;
import com.milavia.panno.view.SquareLayout;

import java.util.List;

public class AccessoryGridAdapter extends BaseAdapter {

    private Context context;
    private List<Accessory> accessories;

    public AccessoryGridAdapter(Context context, List<Accessory> accessories) {
        this.context = context;
        this.accessories = accessories;
    }

    /**
     * Replaces the list by reference, without copying, and asks attached views to redraw.
     */
    public void setAccessories(List<Accessory> accessories) {
        this.accessories = accessories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accessories.size();
    }

    @Override
    public Accessory getItem(int position) {
        return accessories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Accessory accessory = getItem(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_grid_accessory, null);
            viewHolder = new ViewHolder(convertView);

            // Storing the holder in the tag is what lets the else branch below recover it from a
            // recycled view.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        boolean powerState = CharacterHelper.getPowerState(accessory);
        viewHolder.accessoryLl.setBackgroundResource(powerState ? R.drawable.shape_accessory_open : R.drawable.shape_accessory_close);
        // An empty model falls back to "100" for the DevType lookup; a null model would throw
        // here.
        final String model = accessory.model.equals("") ? "100" : accessory.model;
        DevType devType = DevType.getDevTypeByIndexStr(model);
        viewHolder.accessoryImg.setImageResource(ResUtil.getDevImageByType(devType, powerState));

        viewHolder.selectBtn.setVisibility(View.GONE);
        viewHolder.nameTv.setText(accessory.name);
        String progressStr = CharacterHelper.getProgressStr(accessory);
        viewHolder.progressTv.setText(progressStr);

        // A recycled cell may come from an air row, so both branches set visibility explicitly.
        if (AccessoryHelper.isAir(accessory) && powerState) {
            viewHolder.progressImg.setVisibility(View.VISIBLE);
            int mode = CharacterHelper.getAirMode(accessory);
            // getAirMode must return 0 to 4, the indexes of AirModeAdapter.icons1, or this lookup
            // throws.
            viewHolder.progressImg.setImageResource(AirModeAdapter.icons1[mode]);
        } else {
            viewHolder.progressImg.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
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
        @BindView(R.id.img_progress)
        ImageView progressImg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
