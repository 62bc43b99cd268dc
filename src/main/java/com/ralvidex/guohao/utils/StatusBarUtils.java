/*
 * Changes the status bar of an Activity's window: its colour, its translucency and whether its
 * icons are drawn dark. setStatusBarDarkMode picks a strategy from RomUtils.getRomType(): 1 goes
 * to vendor flags set by reflection in setMiuiStatusBarDarkMode, 2 to reflected private layout
 * fields in setMeizuStatusBarDarkMode, 3 to the standard system UI flags, and any other value
 * changes nothing. On Lollipop and later, colouring uses window APIs. On KitKat it makes the bar
 * translucent and adds a coloured placeholder view, found again later by its fixed id.
 */
package com.ralvidex.guohao.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ralvidex.guohao.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * Id given to the placeholder view so setStatusBarColor can find and reuse it instead of
     * adding another.
     */
    private final static int FAKE_STATUS_BAR_ID = R.id.statusbarutil_fake_status_bar_view;

    /**
     * 设置MIUI的状态栏是否为暗色调
     *
     * @param activity 需要设置的activity
     * @param isDarkMode     是否为暗色调
     * @return 修改成功返回true, 失败返回false
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean isDarkMode) {
        Window window = activity.getWindow();
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag;
                // The flag value is read from a vendor class by reflection; if the class, the
                // field or the setExtraFlags method is missing, the outer catch returns false.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags takes a value and a mask over the same bit: (flag, flag) sets it
                // for dark icons, and (0, flag) clears it.
                if (isDarkMode) method.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                else method.invoke(window, 0, darkModeFlag);//清除黑色字体
                try {
                    // 同时通过系统 API 设置状态栏字体颜色
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On API 23 and later, and only when RomUtils.isNewMiui() is true, the
                        // standard flags are also applied, where LIGHT_STATUS_BAR asks for dark
                        // icons. Failures here are swallowed and the method still returns true.
                        if (RomUtils.isNewMiui()) {
                            if (isDarkMode) {
                                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            } else {
                                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * 创建一个和状态栏高度一样的占位控件
     * @param activity
     * @param color
     * @return
     */
    public static View createFakeStatusBar(Activity activity , int color){
        View fakeStatusBar = new View(activity);
        // Uses LinearLayout params at full width and exactly the status bar height.
        fakeStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,getStatusBarHeight(activity)));
        fakeStatusBar.setBackgroundColor(color);
        fakeStatusBar.setId(FAKE_STATUS_BAR_ID);
        return fakeStatusBar;
    }

    /**
     * 获取状态栏高度
     *
     * @param activity
     * @return
     */
    public static int getStatusBarHeight(Activity activity) {
        // Reads the framework dimension named status_bar_height, in pixels, from this activity's
        // resources.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return activity.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 默认状态设置
     *
     * @param activity
     * @param isDarkMode
     */
    private static void setDefaultStatusBarDarkMode(Activity activity,
                                                    boolean isDarkMode) {
        View decorView = activity.getWindow().getDecorView();
        if (isDarkMode) {
            // LIGHT_STATUS_BAR gives dark icons; each call replaces all system UI visibility flags
            // with the chosen set.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 设置Flyme的状态栏是否为暗色调
     *
     * @param activity 需要设置的activity
     * @param isDarkMode     是否为暗色调
     * @return 修改成功返回true, 失败返回false
     */
    private static boolean setMeizuStatusBarDarkMode(Activity activity, boolean isDarkMode) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Both fields are looked up by reflection on WindowManager.LayoutParams; any
                // missing field or access failure leaves result false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isDarkMode) {
                    // Sets or clears only the dark-icon bit. With flags 0b0100 and bit 0b0001,
                    // dark gives 0b0101 and light gives back 0b0100. setAttributes then applies
                    // the edited params to the window.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 设置状态栏因黑白色
     *
     * @param activity
     * @param isDarkMode
     */
    public static void setStatusBarDarkMode(Activity activity, boolean isDarkMode) {
        // Below KitKat nothing happens; the boolean results of the ROM-specific methods are
        // ignored here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            switch (RomUtils.getRomType()) {
                case 1:
                    setMiuiStatusBarDarkMode(activity, isDarkMode);
                    break;
                case 2:
                    setMeizuStatusBarDarkMode(activity, isDarkMode);
                    break;
                case 3:
                    setDefaultStatusBarDarkMode(activity, isDarkMode);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity
     * @param colorId
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        // colorId is a colour resource id that getColor resolves, not a colour value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Translucency is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added, which
            // setStatusBarColor needs to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorId));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup mContentView = (ViewGroup) activity.getWindow().getDecorView();
            // On KitKat the bar cannot be coloured directly, so a coloured placeholder view in the
            // decor view stands in for it.
            View fakeStatusBarById = mContentView.findViewById(FAKE_STATUS_BAR_ID);
            // An existing fake bar is reused: shown again and recoloured.
            if (fakeStatusBarById != null) {
                ViewUtils.setVisible(true, fakeStatusBarById);
                fakeStatusBarById.setBackgroundColor(activity.getResources().getColor(colorId));
                return;
            }

            // Reached only on the first call for this window; later calls take the reuse branch
            // above.
            mContentView.addView(createFakeStatusBar(activity, activity.getResources().getColor(colorId)));
        }
    }

    /**
     * 使状态栏透明
     *
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatusBar(Activity activity) {
        // On Lollipop and later, makes the bar fully transparent and lets content lay out under
        // it; KitKat gets only the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            );
        }
    }
}
