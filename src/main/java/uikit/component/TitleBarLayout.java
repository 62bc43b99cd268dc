/*
 * Inflates chat_title_bar into itself and then looks up its views by id on each call. Every setter
 * therefore depends on that layout containing the matching id.
 */
package uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvidex.guohao.R;

import uikit.base.ITitleBarLayout;

/** A chat's title bar: back, title, the earpiece mark and the profile button. */
public class TitleBarLayout extends RelativeLayout {
    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chat_title_bar, this);
    }

    public void setTitle(String title, ITitleBarLayout.Position position) {
        ((TextView) findViewById(R.id.page_title)).setText(title);
    }

    /** Shows that voice messages play through the earpiece. */
    public void setErDuo(boolean earpiece) {
        // GONE rather than INVISIBLE, so the hidden mark takes no room in the bar.
        findViewById(R.id.page_erduo).setVisibility(earpiece ? VISIBLE : GONE);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        // setOnClickListener replaces any earlier listener, so only the last one passed here is
        // called.
        findViewById(R.id.page_title_left_icon).setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        findViewById(R.id.page_title_right_icon).setOnClickListener(listener);
    }
}
