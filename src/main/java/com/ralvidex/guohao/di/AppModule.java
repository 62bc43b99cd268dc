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

import javax.inject.Singleton;

@i.h_2
public class AppModule {

    private Context appContext;

    /**
     * Only the application context is kept, so provideContext always returns that one object, not
     * the Application passed in.
     */
    public AppModule(Application app) {
        this.appContext = app.getApplicationContext();
    }

    @i.i_2
    @Singleton
    public Context provideContext() {
        return appContext;
    }

    @i.i_2
    @Singleton
    public AppConfig provideAppConfig() {
        return new AppConfig();
    }

    @i.i_2
    public AppConfigManager provideConfigHelper() {
        return new AppConfigManager();
    }

    @i.i_2
    @Singleton
    public LocationHelper provideFileManager(Context context) {
        return new LocationHelper(context);
    }

    @i.i_2
    @Singleton
    public UploadManager provideUploadManager() {

        //创建上传的Manager
        Configuration config = new Configuration.Builder()
                .chunkSize(1024 * 512)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(30)          // 服务器响应超时
                .zone(FixedZone.zone2)        // 设置存储区域
                .build();
        return new UploadManager(config);
    }

    @i.i_2
    @Singleton
    public UserCache provideUiManager() {
        // Hands back the existing UserCache instance instead of building one.
        return UserCache.getInstance();
    }


}
