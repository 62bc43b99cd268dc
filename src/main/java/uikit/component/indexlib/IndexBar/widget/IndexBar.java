/*
 * Draws a doctor list's section letters evenly down its height and maps a touch to the letter
 * under the finger. It then shows that letter in the hint view and scrolls the layout manager to
 * that section's first row. Until setSourceData runs, nothing is drawn and touches are not
 * handled.
 */
package uikit.component.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvidex.guohao.bean.DoctorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The letters of a list's sections down the side; touching one scrolls the list to that section
 * and shows the letter in the hint view.
 */
public class IndexBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> letters = new ArrayList<>();
    private List<DoctorItem> data = new ArrayList<>();
    private TextView hint;
    private LinearLayoutManager layoutManager;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The section of a row: its name's first letter, or "#" when that is not a latin letter. */
    public static String letterOf(DoctorItem item) {
        String name = item.getName() == null ? "" : item.getName().trim().toUpperCase();
        // " bob" gives "B", while an empty or null name, or one starting with a digit or a
        // non-latin character, gives "#".
        return !name.isEmpty() && name.charAt(0) >= 'A' && name.charAt(0) <= 'Z' ? name.substring(0, 1) : "#";
    }

    public IndexBar setSourceData(List<DoctorItem> list) {
        data = list;
        letters.clear();
        // Letters keep the order of first appearance, unsorted: names Cara, Amy, Carl give C, A.
        for (DoctorItem item : list) if (!letters.contains(letterOf(item))) letters.add(letterOf(item));
        return this;
    }

    public IndexBar setHintTextView(TextView hint) {
        this.hint = hint;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
        // Each letter is centred in a slice of height/count, and a third of the text size moves
        // the baseline down so the glyph sits near the slice's middle.
        for (int i = 0; i < letters.size(); i++) canvas.drawText(letters.get(i), getWidth() / 2f, step * i + step / 2 + paint.getTextSize() / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) return false;
        // With 26 letters on a 260 px bar, y = 135 gives 13, the 14th letter; a y above or below
        // the bar clamps to the first or last letter.
        int i = Math.max(0, Math.min(letters.size() - 1, (int) (event.getY() * letters.size() / getHeight())));
        boolean up = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
        if (hint != null) {
            hint.setText(letters.get(i));
            hint.setVisibility(up ? GONE : VISIBLE);
        }
        for (int p = 0; p < data.size() && layoutManager != null; p++) {
            if (letterOf(data.get(p)).equals(letters.get(i))) {
                layoutManager.scrollToPositionWithOffset(p, 0);
                break;
            }
        }
        return true;
    }
}
