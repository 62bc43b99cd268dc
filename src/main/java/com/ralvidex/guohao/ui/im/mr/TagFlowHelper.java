/*
 * Helpers for a tag flow layout: bindTags shows each string of an array as an inflated text tag,
 * and collectSelected turns a set of selected indexes back into those strings.
 */
package com.ralvidex.guohao.ui.im.mr;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.utils.AppContext;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class TagFlowHelper {
    public static void bindTags(final TagFlowLayout tagLayout, final String[] desc) {
        tagLayout.setAdapter(new TagAdapter<String>(desc) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflates with the application context rather than the layout's own context,
                // using tagLayout only for layout parameters.
                TextView view = (TextView) LayoutInflater.from(AppContext.getContext()).
                        inflate(R.layout.tv, tagLayout, false);
                view.setText(s);
                return view;
            }
        });
    }

    public static void collectSelected(String[] desc, Set<Integer> selectedList, List<String> destList) {
        if (selectedList.size() == 0) {
            return;
        }

        for (Integer integer : selectedList) {
            // Each index must lie within desc or the lookup throws; destList is appended to in the
            // set's iteration order and is never cleared.
            destList.add(desc[integer]);
        }
    }
}
