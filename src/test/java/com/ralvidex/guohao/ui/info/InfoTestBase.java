package com.ralvidex.guohao.ui.info;

import backend.BackendServer;

import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.di.NetworkModule;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ParamsBuilder;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** The backend stand-in with user 张三 (13800000001) signed in, as the login screen leaves it. */
abstract class InfoTestBase {
    BackendServer server;
    HttpService api;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(NetworkModule.SERVER_PROPERTY, server.baseUrl());
        NetworkModule module = new NetworkModule();
        api = module.provideHttpService(module.provideDefaultRetrofit(module.provideDefaultOkHttpClient(module.provideOkHttpBuilder())));
        Map<String, Object> params = ParamsBuilder.create(3).put("account", "13800000001").put("login_type", "password").put("password", "123456").build();
        BaseResponseBean<UserBean> user = api.login(params).blockingFirst();
        UserCache.getInstance().updateUser(user.getData());
    }

    @After
    public void stop() {
        UserCache.getInstance().clear();
        System.clearProperty(NetworkModule.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main thread until the condition holds (requests answer on an io thread). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) throw new AssertionError("timed out");
            Thread.sleep(20);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
    }
}
