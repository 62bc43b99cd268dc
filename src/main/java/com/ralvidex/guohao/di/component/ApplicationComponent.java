/*
 * Root Dagger graph built from AppModule and NetworkModule; its Singleton objects exist once per
 * component instance and are shared with both subcomponents it creates.
 */
package com.ralvidex.guohao.di.component;

import com.ralvidex.guohao.di.AppModule;
import com.ralvidex.guohao.di.NetworkModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, NetworkModule.class})
public interface ApplicationComponent {

    //surface ActivityComponent in ApplicationComponent
    //可以看到，只需要实现plusActivity()，Dagger2就会自动生成代码。
    // 这里只是一个接口，实现类就是Dagger2帮我们实现
    ActivityComponent plusActivity();

    // Each call returns a new FragmentComponent with its own scope cache.
    FragmentComponent plusFragment();
}
