/*
 * Draws a grey strip with a section letter above each RecyclerView row whose IndexBar.letterOf
 * result differs from the row before it. getItemOffsets reserves the strip's height above those
 * rows and onDraw paints into that gap. Both decide with startsSection over the same data list, so
 * setData has to get whatever list the adapter shows, or the headers land on the wrong rows.
 */
package uikit.component.recycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.bean.DoctorItem;

import java.util.List;

import uikit.component.indexlib.IndexBar.widget.IndexBar;

/** Draws each section's letter above the first row of the section. */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * background fills the header strip; text draws its letter.
     */
    private final Paint background = new Paint(), text = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Header height in pixels, 24 times density, so 72 px at density 3.
     */
    private final int height;
    private List<DoctorItem> data;

    public GroupItemDecoration(Context context, List<DoctorItem> data) {
        this.data = data;
        float density = context.getResources().getDisplayMetrics().density;
        height = (int) (24 * density);
        background.setColor(0xFFEEEEEE);
        // Letter size is 14 times density, for example 42 px at density 3.
        text.setTextSize(14 * density);
    }

    public void setData(List<DoctorItem> data) {
        this.data = data;
    }

    private boolean startsSection(int position) {
        // False for NO_POSITION (-1) and for positions past the list. Row 0 always starts a
        // section, and a later row starts one when its letter differs from the previous row's:
        // letters A, A, B give true, false, true.
        return position >= 0 && position < data.size() && (position == 0 || !IndexBar.letterOf(data.get(position)).equals(IndexBar.letterOf(data.get(position - 1))));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = startsSection(parent.getChildAdapterPosition(view)) ? height : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsSection(position)) continue;
            // Fills the reserved gap, from the child's top minus height down to its top, between
            // the parent's paddings.
            c.drawRect(parent.getPaddingLeft(), child.getTop() - height, parent.getWidth() - parent.getPaddingRight(), child.getTop(), background);
            // The baseline sits a third of a header above the row, and the letter starts half a
            // header in from the left padding; with height 72 that is 24 px above and 36 px in.
            c.drawText(IndexBar.letterOf(data.get(position)), parent.getPaddingLeft() + height / 2f, child.getTop() - height / 3f, text);
        }
    }
}
