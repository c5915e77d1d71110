/*
 * A GridView whose height is measured against a very large AT_MOST limit, so it reports the full
 * height of all its rows instead of a bounded height. Width handling is left unchanged.
 */
package com.milavia.panno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MesureGridView extends GridView {

    public MesureGridView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public MesureGridView(Context context){
        super(context);
    }

    public MesureGridView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 用足够大的AT_MOST高度测量，让网格按全部内容展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,expandSpec);
    }
}
