/*
 * A UserIconView for conversation rows; setBitmapResId sets a drawable resource as its image
 * through setImageResource.
 */
package uikit.modules.conversation.base;

import android.content.Context;
import android.util.AttributeSet;

import uikit.component.gatherimage.UserIconView;

/** A conversation's picture. */
public class ConversationIconView extends UserIconView {
    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmapResId(int resId) {
        setImageResource(resId);
    }
}
