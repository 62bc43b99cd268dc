/*
 * Walks up to three levels of choice, with one list dialog per level. The position picked in the
 * first list selects the second-level list, and the first two positions select the third. Each
 * step continues only when the next level has a list at those positions. The listener receives the
 * positions, with 0 for levels that were not asked, plus a null view.
 */
package uikit.component.datepicker.view;

import android.app.AlertDialog;
import android.content.Context;

import uikit.component.picker.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Picks one entry of a list (or one entry per level of linked lists) in a dialog and reports the
 * positions. An entry shows its getName() or getPickerViewText(), else its text.
 */
public class OptionsPickerView {
    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        choose(options1, i -> {
            // If options1 has 3 entries but options2 only 2 lists, picking entry 2 reports (2, 0,
            // 0) without a second dialog.
            if (options2 == null || options2.size() <= i) {
                listener.onOptionsSelect(i, 0, 0, null);
                return;
            }
            choose(options2.get(i), j -> {
                if (options3 == null || options3.size() <= i || options3.get(i).size() <= j) {
                    listener.onOptionsSelect(i, j, 0, null);
                    return;
                }
                choose(options3.get(i).get(j), k -> listener.onOptionsSelect(i, j, k, null));
            });
        });
    }

    private interface Picked {
        void at(int position);
    }

    private void choose(List<?> items, Picked picked) {
        // A missing or empty level picks 0 with no dialog, so with no lists set show() reports (0,
        // 0, 0) at once.
        if (items == null || items.isEmpty()) {
            picked.at(0);
            return;
        }
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        new AlertDialog.Builder(context).setTitle(title).setItems(texts, (dialog, which) -> picked.at(which)).show();
    }

    private static String text(Object item) {
        // getPickerViewText wins over getName. A missing or failing getter raises a
        // ReflectiveOperationException and moves on to the next, and a null result shows as
        // "null".
        for (String getter : new String[]{"getPickerViewText", "getName"}) {
            try {
                return String.valueOf(item.getClass().getMethod(getter).invoke(item));
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return String.valueOf(item);
    }
}
