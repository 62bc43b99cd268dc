package uikit.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

/** An avatar: the first of its picture urls, with rounded corners, or the default picture. */
public class UserIconView extends AppCompatImageView {
    private int defaultResId, radius;

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResId(int resId) {
        defaultResId = resId;
        setImageResource(resId);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /** A new row starts from the default picture until its sender's picture is set. */
    public void bindMessage(Object msg) {
        Glide.with(this).clear(this);
        setImageResource(defaultResId);
    }

    public void setIconUrls(List<String> urls) {
        if (urls.isEmpty() || urls.get(0) == null || urls.get(0).isEmpty()) return;
        Glide.with(this).load(urls.get(0)).placeholder(defaultResId).transform(new RoundedCorners(Math.max(radius, 1))).into(this);
    }
}
