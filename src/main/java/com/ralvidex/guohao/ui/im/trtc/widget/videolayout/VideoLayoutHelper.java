/*
 * Computes RelativeLayout parameters for video views in three arrangements: a full-screen view
 * with up to six small tiles floating along both sides, a two-by-two grid and a three-by-three
 * grid. Each method turns its fixed dp spacing into pixels through d2px, then sizes children
 * either at fixed dp sizes or by dividing the container width and height it is given. Every call
 * builds a new list, and the order of add calls sets which slot index gets which place. Both grids
 * keep a 50 dp strip clear at the bottom.
 */
package com.ralvidex.guohao.ui.im.trtc.widget.videolayout;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class VideoLayoutHelper {
    /**
     * Adding 0.5 before the int cast truncates rounds to the nearest pixel: at density 2.0, 10 dp
     * gives 20.5 → 20, and at density 1.5, 15 dp gives 22.5 + 0.5 = 23.
     */
    public static int d2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns seven params: index 0 fills the parent, indexes 1–3 stack upward in a right-hand
     * column and indexes 4–6 in a left-hand column, each 120×180 dp. These tiles have no alignment
     * rules, so only their left and top margins, measured from the parent's top-left corner, place
     * them; width and height are therefore the container's pixel size.
     */
    public static ArrayList<RelativeLayout.LayoutParams> getSideLayoutParams(Context context, int width, int height) {
        ArrayList<RelativeLayout.LayoutParams> paramsArrayList = new ArrayList<>();
        paramsArrayList.add(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        int margin = d2px(context, 10);
        int topMargin = d2px(context, 15);
        int bottomMargin = d2px(context, 50);
        int childWidth = d2px(context, 120);
        int childHeight = d2px(context, 180);
        for (int i = 0; i < 3; i++) {
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(childWidth, childHeight);
            // The 15 dp value is the gap from the right edge here; at density 1 and width 400 the
            // tile's left edge is 400 − 15 − 120 = 265.
            layoutParams1.leftMargin = width - topMargin - childWidth;
            // Stacks tile i above the 50 dp bottom strip with a 10 dp gap under each tile; at
            // density 1 and height 800 the top margins are 800 − 60 − 180 = 560, then 370, then
            // 180.
            layoutParams1.topMargin = height - (bottomMargin + i * childHeight + (i + 1) * margin) - childHeight;
            paramsArrayList.add(layoutParams1);
        }
        for (int i = 0; i < 3; i++) {
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(childWidth, childHeight);
            // The left column mirrors the right one, inset 15 dp from the left edge at the same
            // heights.
            layoutParams1.leftMargin =  topMargin;
            layoutParams1.topMargin = height - (bottomMargin + i * childHeight + (i + 1) * margin) - childHeight;
            paramsArrayList.add(layoutParams1);
        }
        return paramsArrayList;
    }

    /**
     * Returns four equal tiles in the order top-left, top-right, bottom-left, bottom-right, placed
     * by parent-alignment rules plus 10 dp margins.
     */
    public static ArrayList<RelativeLayout.LayoutParams> getCornerLayoutParams(Context context, int width, int height) {
        int margin = d2px(context, 10);
        int bottomMargin = d2px(context, 50);
        ArrayList<RelativeLayout.LayoutParams> paramsArrayList = new ArrayList<>();
        // Integer division splits what is left after both 10 dp outer margins; at density 1 and
        // width 400 each tile is (400 − 20) / 2 = 190 px. No gap is kept between the two columns,
        // so they meet in the middle.
        int childWidth = (width - margin * 2) / 2;
        // The height also leaves out the 50 dp bottom strip: (800 − 20 − 50) / 2 = 365 px per row.
        int childHeight = (height - margin * 2 - bottomMargin) / 2;

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(childWidth, childHeight); // 左边
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams1.topMargin = margin;
        layoutParams1.leftMargin = margin;


        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(childWidth, childHeight); // 右边
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams2.topMargin = margin;
        layoutParams2.rightMargin = margin;

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(childWidth, childHeight); // 左边
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Bottom tiles sit 10 dp plus the strip above the parent bottom, so in the density-1
        // example 10 + 365 + 365 + 60 = 800 fills the height exactly.
        layoutParams3.bottomMargin = margin + bottomMargin;
        layoutParams3.leftMargin = margin;

        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(childWidth, childHeight); // 右边
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams4.bottomMargin = margin + bottomMargin;
        layoutParams4.rightMargin = margin;
        paramsArrayList.add(layoutParams1);
        paramsArrayList.add(layoutParams2);
        paramsArrayList.add(layoutParams3);
        paramsArrayList.add(layoutParams4);
        return paramsArrayList;
    }

    /**
     * Returns nine tiles in row-major order, slots 1–9 as labelled. Columns come from
     * ALIGN_PARENT_LEFT, CENTER_HORIZONTAL and ALIGN_PARENT_RIGHT; the first two rows are placed
     * by top margins and the third by bottom alignment.
     */
    public static ArrayList<RelativeLayout.LayoutParams> getGridLayoutParams(Context context, int width, int height) {
        int margin = d2px(context, 10);
        int bottomMargin = d2px(context, 50);
        ArrayList<RelativeLayout.LayoutParams> paramsArrayList = new ArrayList<>();
        // At density 1 and width 400 each column is 380 / 3 = 126 px, the remainder truncated;
        // with height 800 each row is 730 / 3 = 243 px.
        int childWidth = (width - margin * 2) / 3;
        int childHeight = (height - margin * 2 - bottomMargin) / 3;
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(childWidth, childHeight); // 1
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams1.topMargin = margin;
        layoutParams1.leftMargin = margin;

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(childWidth, childHeight); // 2
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams2.topMargin = margin;

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(childWidth, childHeight); // 3
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams3.topMargin = margin;
        layoutParams3.rightMargin = margin;

        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(childWidth, childHeight); // 4
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams4.leftMargin = margin;
        // One outer margin plus one tile height, 10 + 243 = 253 px in the example, starts the
        // middle row where the first row ends.
        layoutParams4.topMargin = margin + childHeight;

        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(childWidth, childHeight); // 5
        layoutParams5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams5.topMargin = margin + childHeight;

        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(childWidth, childHeight); // 6
        layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams6.topMargin = margin + childHeight;
        layoutParams6.rightMargin = margin;

        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(childWidth, childHeight); // 7
        layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams7.leftMargin = margin ;
        // Bottom-row tiles sit 60 dp above the parent bottom, keeping the 50 dp strip clear as in
        // the corner layout.
        layoutParams7.bottomMargin = margin + bottomMargin;

        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(childWidth, childHeight); // 8
        layoutParams8.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams8.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams8.bottomMargin = margin + bottomMargin;

        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(childWidth, childHeight); // 9
        layoutParams9.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams9.bottomMargin = margin + bottomMargin;
        layoutParams9.rightMargin = margin;

        paramsArrayList.add(layoutParams1);
        paramsArrayList.add(layoutParams2);
        paramsArrayList.add(layoutParams3);
        paramsArrayList.add(layoutParams4);
        paramsArrayList.add(layoutParams5);
        paramsArrayList.add(layoutParams6);
        paramsArrayList.add(layoutParams7);
        paramsArrayList.add(layoutParams8);
        paramsArrayList.add(layoutParams9);

        return paramsArrayList;
    }
}
