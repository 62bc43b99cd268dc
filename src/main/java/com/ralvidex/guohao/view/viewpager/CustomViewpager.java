/*
 * ViewPager whose height follows the page being shown and whose swiping can be switched off.
 * Callers register page views by position with addPageView. onMeasure measures the view for the
 * current index with no height limit and locks the pager to that height, kept in pageHeight.
 * updateHeightForPage switches the index and writes the height into the layout params, which
 * requests a fresh measure of the new page.
 */
package com.ralvidex.guohao.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewpager extends ViewPager {

    private int pageIndex;
    private int pageHeight=0;
    /**
     * Page views keyed by position; a later view for the same position replaces the earlier one.
     */
    private HashMap<Integer, View> pageViews=new LinkedHashMap<>();
    private boolean scrollable=true;//是否可以左右滑动

    public boolean isScrollable() {
        return scrollable;
    }

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 根据当前page的index获取对应View的高度
     * @param position
     */
    public void updateHeightForPage(int position){
        pageIndex=position;
        // Compares the count of stored views with the position, not the keys themselves.
        if(pageViews.size()>position){
            // Requires the parent to be a LinearLayout, or the cast throws.
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) this.getLayoutParams();
            if(layoutParams==null){
                layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pageHeight);
            }else{
                layoutParams.height=pageHeight;
            }
            this.setLayoutParams(layoutParams);
        }
    }

    /**
     * 填充page的view
     * @param view
     * @param position
     */
    public void addPageView(View view,int position) {
        pageViews.put(position,view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //首先获取View
        View view=pageViews.get(pageIndex);
        // With no view for the index, the previous height stays in use, which is 0 before any page
        // was measured.
        if(view!=null){
            int width= widthMeasureSpec;
            view.measure(width,MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            pageHeight=view.getMeasuredHeight();
        }
        //使用当前页的高度
        int height=MeasureSpec.makeMeasureSpec(pageHeight,MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec,height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!scrollable){
            //禁止滑动时直接消费事件
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Together with onTouchEvent, returning false here lets children still receive touches while
     * the pager itself never pages.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!scrollable){
            //禁止滑动时不拦截事件
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setScrollble(boolean scrollable) {
        this.scrollable=scrollable;
    }
}
