/*
 * A RecyclerView that lists friends, each with a checkbox. It is backed by its own copy of the
 * list and a set of picked ids. setData replaces the list and clears the picks. Tapping a row
 * flips its id in the set, updates the box and tells the listener with a new ContactItem.
 */
package uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.DoctorItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The user's friends, each with a box to pick it; a tap on a row picks or unpicks it. */
public class ContactListView extends RecyclerView {
    public interface OnSelectChangeListener {
        void onSelectChange(ContactItem contact, boolean selected);
    }

    /**
     * Filled by copying setData's argument, so later changes to the caller's list do not show.
     */
    private final List<DoctorItem> data = new ArrayList<>();
    /**
     * Holds the ids of picked rows; because rows are matched by id, two items with the same id are
     * picked together.
     */
    private final Set<Integer> selected = new HashSet<>();
    private OnSelectChangeListener listener;

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.contact_selectable_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                DoctorItem item = data.get(position);
                View v = holder.itemView;
                Glide.with(v).load(item.getAvatar()).placeholder(R.drawable.icon_friend).into((ImageView) v.findViewById(R.id.contact_avatar));
                ((TextView) v.findViewById(R.id.contact_name)).setText(item.getName());
                CheckBox box = v.findViewById(R.id.contact_check);
                // A recycled row keeps its previous box state, so the box is reset from the set on
                // every bind.
                box.setChecked(selected.contains(item.getId()));
                v.setOnClickListener(view -> {
                    // add returns true when the id was absent, so the row becomes picked;
                    // otherwise remove takes it out and pick becomes false. Example: tapping id 5
                    // twice gives true, then false.
                    boolean pick = selected.add(item.getId()) || !selected.remove(item.getId());
                    box.setChecked(pick);
                    // The id is passed as a string.
                    if (listener != null) listener.onSelectChange(new ContactItem(String.valueOf(item.getId()), item.getName()), pick);
                });
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    public void setData(List<DoctorItem> list) {
        data.clear();
        data.addAll(list);
        // Picks from the old list are dropped so they cannot carry over to new rows.
        selected.clear();
        getAdapter().notifyDataSetChanged();
    }
}
