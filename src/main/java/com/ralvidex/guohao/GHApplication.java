package com.ralvidex.guohao;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.ralvidex.guohao.di.AppModule;
import com.ralvidex.guohao.di.NetworkModule;
import com.ralvidex.guohao.di.component.ApplicationComponent;
import com.ralvidex.guohao.di.component.DaggerApplicationComponent;
import com.ralvidex.guohao.utils.AppContext;
import com.ralvidex.guohao.utils.KvStore;

import uikit.modules.chat.ChatManager;

/**
 * The process start: sets up the app-wide stores and builds the Dagger graph that every screen is
 * injected from.
 */
public class GHApplication extends Application {

    private static GHApplication instance;

    private ApplicationComponent appComponent;

    /** The pid of the H5 process, reported through AidlService. */
    private int processStage;

    public static GHApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(this);
        Hawk.init(this).build();
        KvStore.Companion.initialize(this);
        ChatManager.getInstance(); // the chat kit hears incoming calls from the start
        appComponent = DaggerApplicationComponent.builder()
                .applicationModule(new AppModule(this))
                .netModule(new NetworkModule())
                .build();
    }

    public ApplicationComponent getAppComponent() {
        return appComponent;
    }

    public ApplicationComponent getComponent() {
        return appComponent;
    }

    public void setProcessStage(int processStage) {
        this.processStage = processStage;
    }

    public int getProcessStage() {
        return processStage;
    }
}
