/*
 * Shows a fixed list of server endpoints in a list view and marks one of them as selected.
 * setSelectedUrl maps a stored URL string to its array index and asks the list to redraw. getView
 * then highlights the row at that index with the selected icon and blue text. Row views and their
 * holders are reused through the view tag.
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

public class UrlListAdapter extends BaseAdapter {


    /**
     * Static and shared by every adapter instance. Positions in this array serve as item ids and
     * as the selected index.
     */
    private static final String[] urls = new String[]{
            "http://server.example:8888/do",
            "http://192.168.88.200:8484/do",
            "http://192.168.88.4:8484/do",
            "http://192.168.88.18:8081/do"
    };

    private Context context;
    /**
     * Stays 0 until setSelectedUrl is called, so the first entry shows as selected by default.
     */
    private int selectedIndex;

    public UrlListAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedUrl(String selectedUrl) {
        this.selectedIndex = initSelectedIndex(selectedUrl);
        this.notifyDataSetChanged();
    }


    /**
     * Uses an exact string match. A URL that is not in the array, or a null one, falls back to
     * index 0 and selects the first entry.
     */
    private int initSelectedIndex(String selectedUrl) {

        for (int i = 0; i < urls.length; i++) {
            if (urls[i].equals(selectedUrl)) {
                return i;
            }
        }
        return 0;
    }


    public int getSelectedIndex() {
        return this.selectedIndex;
    }


    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public String getItem(int position) {
        return urls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled row already carries its holder as its tag, so the child views are looked up
        // only once per row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_list_url, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.urlTv.setText(urls[position]);
        // Both branches set the icon and the text color, because a reused row may still show the
        // other state.
        if (selectedIndex == position) {
            viewHolder.selectedImg.setImageResource(R.mipmap.home_set_icon_selected);

            viewHolder.urlTv.setTextColor(context.getResources().getColor(R.color.backBlue));
        } else {
            viewHolder.selectedImg.setImageResource(R.mipmap.home_set_icon_unselected);
            viewHolder.urlTv.setTextColor(context.getResources().getColor(R.color.textDark));
        }


        return convertView;
    }


    class ViewHolder {

        @BindView(R.id.tv_url)
        TextView urlTv;
        @BindView(R.id.img_selected)
        ImageView selectedImg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
