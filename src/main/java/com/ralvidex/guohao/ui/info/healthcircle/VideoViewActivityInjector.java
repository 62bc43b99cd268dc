/*
 * Dagger members injector for VideoViewActivity. It holds one DownLoadService provider.
 * injectMembers takes one value from it and writes it into the activity's downloadService field
 * through the static helper.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import com.ralvidex.guohao.support.api.DownLoadService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoViewActivityInjector implements MembersInjector<VideoViewActivity> {
    private final Provider<DownLoadService> downLoadServiceProvider;

    public VideoViewActivityInjector(Provider<DownLoadService> downLoadServiceProvider) {
        this.downLoadServiceProvider = downLoadServiceProvider;
    }

    public static MembersInjector<VideoViewActivity> create(Provider<DownLoadService> downLoadServiceProvider) {
        return new VideoViewActivityInjector(downLoadServiceProvider);
    }

    @Override
    public void injectMembers(VideoViewActivity instance) {
        VideoViewActivityInjector.injectDownLoadService(instance, downLoadServiceProvider.get());
    }

    /**
     * Public and static, so the service can also be set without going through a provider.
     */
    public static void injectDownLoadService(VideoViewActivity activity, DownLoadService service) {
        activity.downloadService = service;
    }
}
