package com.ralvidex.guohao.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Set;

/**
 * Desc 应用程序activity集合, 实例应该保存在Application 中，但是在 Global 中随处可用
 */
public class ActivityStack {
    /**
     * Created lazily in getInstance, which is synchronized; the map itself is not synchronized.
     */
    private static ActivityStack instance = null;
    private HashMap<String, Activity> activityMap = null;

    private ActivityStack() {
        activityMap = new HashMap<>();
    }

    private final void finishActivity(Activity activity) {
        // Null and already finishing activities are skipped, so finishing the same one twice does
        // nothing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 获取实例
     *
     * @return ActivityStack实例
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void finishAll() {
        for (String key : activityMap.keySet()) {
            finishActivity(activityMap.get(key));
        }
        // 退出后只有Application栈, 栈中没保存activity
        activityMap.clear();
    }

    /**
     * 应用程序退出所有界面
     */
    public void exitApp() {
        for (String key : activityMap.keySet()) {
            finishActivity(activityMap.get(key));
        }
        // 退出后只有Application栈, 栈中没保存activity
        activityMap.clear();
        // Ends the whole process after the activities are finished; code after this call does not
        // run.
        System.exit(0);
    }

    /**
     * 关闭此界面之外的界面
     *
     * @param activityName 保留 activity 名字
     */
    public void finishOthers(String activityName) {
        // 获取所有的activity名字
        Set<String> keys = activityMap.keySet();
        // The kept activity is read before the map is cleared and put back afterwards if present. The others
        // are finished but not removed during the loop.
        Activity activity = activityMap.get(activityName);
        // 遍历所有的activity名字
        for (String key : keys) {
            if (!key.equals(activityName)) {
                finishActivity(activityMap.get(key));
            }
        }
        activityMap.clear();
        if (activity != null) {
            activityMap.put(activityName, activity);
        }
    }

    /**
     * 检查某个activity是否存在
     *
     * @param activity 需要进行判断的 activity
     * @return 是否存在该 activity
     */
    public boolean containsActivity(Activity activity) {
        return activityMap.containsValue(activity);
    }

    /**
     * 检查 activity 是否存在
     *
     * @param activityName 需要检查的 activity 名字
     * @return 是否存在该 activity
     */
    public boolean hasActivity(String activityName) {
        return activityMap.containsKey(activityName);
    }

    /**
     * 查找activity
     *
     * @param activityName activity名字
     * @return 需要查找的activity
     */
    public Activity getActivity(String activityName) {
        return activityMap.get(activityName);
    }


    /**
     * 判断是否为空
     *
     * @return true 如果没有任何activity, 反之 false
     */
    public boolean isEmpty() {
        return activityMap.isEmpty();
    }

    /**
     * 将新的activity放入栈中
     *
     * @param activityName 要保存的activity名字
     * @param activity     要保存的activity
     */
    public Activity putActivity(String activityName, Activity activity) {
        // Replaces any activity stored under the same name and returns the old one without
        // finishing it.
        return activityMap.put(activityName, activity);
    }

    /**
     * 移除指定的activity, 并结束它
     *
     * @param activityName
     */
    public void removeActivity(String activityName) {
        // An unknown name removes nothing, and finishActivity ignores the resulting null.
        finishActivity(activityMap.remove(activityName));
    }

    /**
     * 获取栈大小
     *
     * @return Activity的数量
     */
    public int size() {
        return activityMap.size();
    }
}
