/*
 * Shows rooms as list rows, each carrying the room name. The row at selectedIndex uses the
 * selected layout and every other row uses the plain layout. The selection is a position index,
 * either set directly or found from a room by name. Every setter calls notifyDataSetChanged, so
 * visible rows redraw.
 */
package com.milavia.panno.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milavia.homekit.Room;
import com.milavia.panno.R;

import java.util.List;

public class RoomListAdapter extends BaseAdapter
{
    private Context context;
    private List<Room> rooms;

    /**
     * Position of the selected row. Any value outside 0 to size minus one marks no row at all.
     */
    private int selectedIndex;

    public RoomListAdapter(Context context, List<Room> rooms, int selectedIndex)
    {
        this.context = context;
        this.rooms = rooms;
        this.selectedIndex = selectedIndex;
    }

    public void setRooms(List<Room> rooms)
    {
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex)
    {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setSelectedRoom(Room room)
    {
        int selectIndex = 0;
        // The loop scans the whole list without stopping, so with duplicate names the last match
        // is chosen. For example, rooms [Hall, Bed, Hall] searched with "Hall" give 2. When
        // nothing matches, index 0 is selected.
        for (int i = 0; i < rooms.size(); i++)
        {
            if (rooms.get(i).name.equals(room.name))
            {
                selectIndex = i;
            }
        }
        setSelectedIndex(selectIndex);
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
        Room room = getItem(position);
        ViewHolder viewHolder;

        if (convertView == null)
        {
            // The holder is kept as the row's tag, so a recycled row reuses its bound views.
            convertView = View.inflate(context, R.layout.item_list_room, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //reset view
        viewHolder.selectedRl.setVisibility(View.GONE);
        // Both layouts are hidden and both texts filled first, because a recycled row may show
        // either layout. The branch below then reveals just one of them.
        viewHolder.selectedTv.setText(room.name);

        viewHolder.roomRl.setVisibility(View.GONE);
        viewHolder.roomTv.setText(room.name);

        if (position == selectedIndex)
        {
            viewHolder.selectedRl.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.roomRl.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder
    {
        @BindView(R.id.rl_selected)
        RelativeLayout selectedRl;
        @BindView(R.id.tv_selected)
        TextView selectedTv;

        @BindView(R.id.rl_room)
        RelativeLayout roomRl;
        @BindView(R.id.tv_room)
        TextView roomTv;

        public ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

}
