/*
 * Feeds a list of homes into an AdapterView, one row per home showing its name, and marks one row
 * as selected by icon and text color. setSelectedHome turns a home into a row index by matching
 * names. getView then compares each position against that index. Both setters call
 * notifyDataSetChanged, so visible rows redraw with the new list or selection.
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

import com.milavia.homekit.Home;
import com.milavia.panno.R;

import java.util.List;

public class HomeListAdapter extends BaseAdapter
{
    private Context context;
    private List<Home> homes;

    /**
     * Index into homes of the marked row. It starts at 0, so the first row is marked until
     * setSelectedHome runs.
     */
    private int selectedIndex;

    public HomeListAdapter(Context context, List<Home> homes)
    {
        this.context = context;
        this.homes = homes;
    }

    public void setHomes(List<Home> homes)
    {
        this.homes = homes;
        notifyDataSetChanged();
    }

    public void setSelectedHome(Home selectedHome)
    {
        selectedIndex = getSelectedIndex(selectedHome);
        notifyDataSetChanged();
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    @Override
    public int getCount()
    {
        return homes.size();
    }

    @Override
    public Home getItem(int position)
    {
        return homes.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Home home = getItem(position);
        ViewHolder viewHolder;

        // A recycled row already carries its holder as tag, so the view lookups happen only once
        // per inflated row.
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.item_list_home, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // homeName
        viewHolder.homeTv.setText(home.name);

        // selectIcon
        if (selectedIndex == position)
        {
            // Icon and text color are set in both branches, since a recycled row may still show
            // the state of the position it held before.
            viewHolder.selectedImg.setImageResource(R.mipmap.home_set_icon_selected);
            viewHolder.homeTv.setTextColor(context.getResources().getColor(R.color.backBlue));
        }
        else
        {
            viewHolder.selectedImg.setImageResource(R.mipmap.home_set_icon_unselected);
            viewHolder.homeTv.setTextColor(context.getResources().getColor(R.color.textDark));
        }

        return convertView;
    }

    /**
     * Returns the first index whose name equals curPrimaryHome's name. For example, homes named
     * [Flat, Cabin] searched with "Cabin" give 1. When no name matches, the result falls back to
     * 0, the first row.
     */
    private int getSelectedIndex(Home curPrimaryHome)
    {
        for (int i = 0; i < homes.size(); i++)
        {
            if (homes.get(i).name.equals(curPrimaryHome.name))
            {
                return i;
            }
        }
        return 0;
    }


    class ViewHolder
    {
        @BindView(R.id.img_selected)
        ImageView selectedImg;
        @BindView(R.id.tv_home)
        TextView homeTv;

        public ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
