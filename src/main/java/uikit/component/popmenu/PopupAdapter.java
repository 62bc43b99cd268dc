/*
 * Feeds a list of PopupItem entries to an AdapterView and shows each one as a TextView with its
 * text and a left-hand icon. setData replaces the list and asks the view to redraw.
 */
package uikit.component.popmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvidex.guohao.R;

import java.util.ArrayList;
import java.util.List;

/** The labels of a popup menu's entries. */
public class PopupAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before setData; setData keeps the caller's list itself.
     */
    private List<PopupItem> data = new ArrayList<>();

    public void setData(List<PopupItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() { return data.size(); }

    @Override
    public Object getItem(int position) { return data.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, otherwise inflates R.layout.tv, whose root must
        // be a TextView or the cast fails.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.tv, parent, false));
        view.setText(data.get(position).getText());
        // The icon goes on the left; an icon of 0 leaves that side without a drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(data.get(position).getIcon(), 0, 0, 0);
        return view;
    }
}
