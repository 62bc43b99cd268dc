/*
 * Dagger module that hands out app-wide objects built around the application context: the context
 * itself, configuration objects, a location helper, a user cache and an upload manager. Most
 * provide methods are @Singleton; provideConfigHelper is not, so each injection point gets its own
 * AppConfigManager.
 */
package com.ralvidex.guohao.di;

import android.app.Application;
import android.content.Context;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.AppConfig;
import com.ralvidex.guohao.utils.AppConfigManager;
import com.ralvidex.guohao.utils.LocationHelper;

import java.net.URI;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private Context appContext;

    public AppModule(Application app) {
        // Keeps the application context rather than the Application object passed in, so every
        // object built here, such as the LocationHelper, holds that context.
        this.appContext = app.getApplicationContext();
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return appContext;
    }

    @Provides
    @Singleton
    public AppConfig provideAppConfig() {
        return new AppConfig();
    }

    @Provides
    public AppConfigManager provideConfigHelper() {
        return new AppConfigManager();
    }

    @Provides
    @Singleton
    public LocationHelper provideFileManager(Context context) {
        return new LocationHelper(context);
    }

    @Provides
    @Singleton
    public UploadManager provideUploadManager() {

        // With the server setting (NetworkModule.SERVER_PROPERTY) uploads go to that server too.
        String server = System.getProperty(NetworkModule.SERVER_PROPERTY);
        //创建上传的Manager
        Configuration config = new Configuration.Builder()
                .chunkSize(1024 * 512)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(server == null)     // 是否使用https上传域名
                .responseTimeout(30)          // 服务器响应超时
                .zone(server == null ? FixedZone.zone2 : new FixedZone(new String[]{URI.create(server).getAuthority()})) // 设置存储区域
                .build();
        return new UploadManager(config);
    }

    @Provides
    @Singleton
    public UserCache provideUiManager() {
        return UserCache.getInstance();
    }


}
