/*
 * Pages through a caller-supplied list of ready-made views. Each page's view is added to the
 * container when the pager asks for it and removed when the page is dropped. The view itself
 * serves as the page key, which is why isViewFromObject compares by identity.
 */
package com.milavia.panno.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScenePagerAdapter extends PagerAdapter
{
    private Context context;
    private List<View> sceneViews = new ArrayList<>();

    public ScenePagerAdapter(Context context, List<View> sceneViews)
    {
        this.context = context;
        this.sceneViews = sceneViews;
    }

    public void setSceneViews(List<View> sceneViews)
    {
        this.sceneViews = sceneViews;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return sceneViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // A view can have only one parent, so the same view must not sit at two positions or still
        // be attached elsewhere.
        container.addView(sceneViews.get(position));
        return sceneViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Returning POSITION_NONE makes every notifyDataSetChanged, such as the one in
        // setSceneViews, destroy and rebuild all pages rather than keep the current ones.
        return POSITION_NONE;
    }
}
