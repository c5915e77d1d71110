/*
 * Lists five air modes as rows, one of them highlighted as selected. Parallel arrays indexed by
 * row give the unselected icon, the selected icon and the label string. getView recycles rows
 * through the holder stored in the view tag and styles each row by whether it is the selected one
 * and whether it is first, last or in the middle.
 */
package com.milavia.panno.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milavia.panno.R;

public class AirModeAdapter extends BaseAdapter {

    private static final int[] icons = {
            R.mipmap.devcontrl_airmode_normal1,
            R.mipmap.devcontrl_airmode_normal2,
            R.mipmap.devcontrl_airmode_normal3,
            R.mipmap.devcontrl_airmode_normal4,
            R.mipmap.devcontrl_airmode_normal5,
    };

    /**
     * Public because AccessoryGridAdapter also indexes it with an accessory's current air mode, so
     * reordering it changes the icon shown there too.
     */
    public static final int[] icons1 = {
            R.mipmap.devcontrl_airmode_selected1,
            R.mipmap.devcontrl_airmode_selected2,
            R.mipmap.devcontrl_airmode_selected3,
            R.mipmap.devcontrl_airmode_selected4,
            R.mipmap.devcontrl_airmode_selected5,
    };

    private static final int[] modes = {
            R.string.mode_heating,
            R.string.mode_colling,
            R.string.mode_auto,
            R.string.mode_dehumi,
            R.string.mode_air,
    };

    private Context context;
    /**
     * Row index of the highlighted mode; a value outside 0 to 4 highlights none.
     */
    private int selectedIndex;

    public AirModeAdapter(Context context, int selectedIndex) {
        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Redraws the rows so the highlight follows the new index.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from icons, so icons1 and modes must have at least as many entries.
        return icons.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_airmode, null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With five rows, row 0 uses item0x, row 4 uses item2x and rows 1 to 3 use item1x, where x
        // is 1 if selected and 0 if not; selectedIndex 2 gives row 2 shape_control_item11.
        if (i == selectedIndex) {
            if (i == 0) {
                convertView.setBackgroundResource(R.drawable.shape_control_item01);
            } else if (i == getCount() - 1) {
                convertView.setBackgroundResource(R.drawable.shape_control_item21);
            } else {
                convertView.setBackgroundResource(R.drawable.shape_control_item11);
            }

            viewHolder.iconImg.setImageResource(icons1[i]);
            // Text color is set in both branches because a recycled row may have been styled for
            // the other state.
            viewHolder.modeTv.setTextColor(context.getResources().getColor(R.color.textDark));
        } else {
            if (i == 0) {
                convertView.setBackgroundResource(R.drawable.shape_control_item00);
            } else if (i == getCount() - 1) {
                convertView.setBackgroundResource(R.drawable.shape_control_item20);
            } else {
                convertView.setBackgroundResource(R.drawable.shape_control_item10);
            }

            viewHolder.iconImg.setImageResource(icons[i]);
            viewHolder.modeTv.setTextColor(context.getResources().getColor(R.color.textGray));
        }
        viewHolder.modeTv.setText(modes[i]);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.img_icon)
        ImageView iconImg;
        @BindView(R.id.tv_mode)
        TextView modeTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
