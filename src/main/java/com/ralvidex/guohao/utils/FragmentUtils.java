package com.ralvidex.guohao.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralvidex.guohao.R;

import java.util.List;

public class FragmentUtils {

    /**
     * 创建fragment
     * @param fragmentClazz
     * @param <T>
     * @return
     */
    public static <T extends Fragment> T newFragment(@androidx.annotation.NonNull Class<T> fragmentClazz) {
        try {
            return fragmentClazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取指定tag的 Fragment
     * @param fragmentClazz  Fragment class
     * @param fragmentManager  Fragment 管理器
     * @param <T> Fragment class 类型 extend Fragment
     * @return Fragment
     */
    public static <T extends Fragment> T getOrCreate(@androidx.annotation.NonNull Class<T> fragmentClazz, FragmentManager fragmentManager) {
        return findOrCreate(fragmentClazz, fragmentManager, fragmentClazz.getCanonicalName());
    }

    /**
     * 获取指定tag的 Fragment
     * @param fragmentClazz  Fragment class
     * @param fragmentManager  Fragment 管理器
     * @param fragmentTag  Fragment tag
     * @param <T> Fragment class 类型 extend Fragment
     * @return Fragment
     */
    public static <T extends Fragment> T findOrCreate(@androidx.annotation.NonNull Class<T> fragmentClazz, FragmentManager fragmentManager, String fragmentTag) {
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        return fragment == null ? newFragment(fragmentClazz) : (T) fragment;
    }

    /**
     * 添加 fragment
     *
     * @param f        fragment
     * @param layoutId layoutId
     * @param fm       管理器
     */
    public static void addFragment(Fragment f, int layoutId, FragmentManager fm) {
        String tag = f.getClass().getCanonicalName();
        List<Fragment> fragments = fm.getFragments();
        FragmentTransaction t = fm.beginTransaction();
        if(fragments.size() != 0){
            t.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        }
        if (!f.isAdded()) {
            t.add(layoutId, f, tag);
            if(fragments.size() != 0){
                Fragment last = fragments.get(fragments.size() - 1);
                if (last instanceof DialogFragment && fragments.size() >= 2) {
                    last = fragments.get(fragments.size() - 2);
                }
                t.hide(last).addToBackStack(tag);
            }

            t.commit();
        }
    }


}
