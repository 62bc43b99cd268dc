/*
 * Resolves color state lists and drawables by resource id. On API 23 and above, color lookups go
 * to the framework. Below that, c checks a per-context cache held under one lock, inflates the XML
 * itself on a miss and caches the result, and otherwise falls back to ContextCompat. Cache entries
 * are tied to the configuration they were made under and are dropped when it no longer matches.
 */
package d.a.b.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.n_2;
import androidx.annotation.u;
import androidx.appcompat.widget.y;
import androidx.core.content.ContextCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class a
{
    private static final String a_4 = "AppCompatResources";
    /**
     * One reusable TypedValue per thread, handed out by e.
     */
    private static final ThreadLocal<TypedValue> b;
    /**
     * Cache per context; weak keys let an entry go once its context is no longer referenced.
     */
    private static final WeakHashMap<Context, SparseArray<a_2>> c;
    /**
     * Lock guarding every read and write of the cache.
     */
    private static final Object d;

    private a() {
    }

    private static void a(@NonNull Context context, @n_2 int i, @NonNull ColorStateList list) {
        synchronized(d) {
            SparseArray<a_2> entries = c.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                c.put(context, entries);
            }

            // append stores the list with the configuration in effect now; an existing entry for
            // the same id is replaced.
            entries.append(i, new a_2(list, context.getResources().getConfiguration()));
        }
    }

    @Nullable
    private static ColorStateList b(@NonNull Context context, @n_2 int i) {
        synchronized(d) {
            SparseArray<a_2> entries = c.get(context);
            if (entries != null && entries.size() > 0) {
                a_2 entry = entries.get(i);
                if (entry != null) {
                    // 配置变化后缓存失效
                    if (entry.b.equals(context.getResources().getConfiguration())) {
                        return entry.a;
                    }

                    // A stale entry is removed, so the caller reinflates and caches a fresh one.
                    entries.remove(i);
                }
            }

            return null;
        }
    }

    public static ColorStateList c(@NonNull Context context, @n_2 int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(i);
        } else {
            ColorStateList csl = b(context, i);
            if (csl != null) {
                return csl;
            } else {
                // f returns null for plain color values or failed inflation, and a null result is
                // not cached.
                csl = f(context, i);
                if (csl != null) {
                    a(context, i, csl);
                    return csl;
                } else {
                    return ContextCompat.getColorStateList(context, i);
                }
            }
        }
    }

    @Nullable
    public static Drawable d(@NonNull Context context, @u int i) {
        return y.h().j(context, i);
    }

    @NonNull
    private static TypedValue e() {
        TypedValue tv = b.get();
        if (tv == null) {
            tv = new TypedValue();
            b.set(tv);
        }

        return tv;
    }

    @Nullable
    private static ColorStateList f(Context context, int i) {
        if (g(context, i)) {
            return null;
        } else {
            Resources r = context.getResources();
            XmlResourceParser parser = r.getXml(i);

            try {
                return androidx.core.content.m.a.a(r, parser, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
                return null;
            }
        }
    }

    // 资源本身是颜色值（而非 XML）时返回 true
    private static boolean g(@NonNull Context context, @n_2 int i) {
        Resources r = context.getResources();
        TypedValue value = e();
        // References are resolved first, so an id that aliases a color still counts as a color.
        r.getValue(i, value, true);
        return value.type >= 28 && value.type <= 31;
    }

    static {
        b = new ThreadLocal<>();
        c = new WeakHashMap<>(0);
        d = new Object();
    }

    /**
     * Cache entry: the list in a, and the configuration it was stored under in b.
     */
    private static class a_2 {
        final ColorStateList a;
        final Configuration b;

        a_2(@NonNull ColorStateList csl, @NonNull Configuration config) {
            this.a = csl;
            this.b = config;
        }
    }
}
