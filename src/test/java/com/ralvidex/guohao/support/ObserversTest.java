/*
 * Feeds hand-built envelopes through Observable.just into MyObserver, GHObserver and
 * RefreshLoadMoreObserver. It checks which envelopes reach the subscriber and which RecordingView
 * calls and toasts each observer makes. Envelopes are parsed by Gson, whose fromJson accepts
 * single quotes and unquoted keys. Code "0" is the only code these tests expect to deliver data.
 * Being offline is expected to stop even a code-0 envelope.
 */
package com.ralvidex.guohao.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.support.observer.GHObserver;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.support.observer.RefreshLoadMoreObserver;
import com.ralvidex.guohao.utils.AppContext;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** How the observers treat the server's envelope {code, msg, data}. */
@RunWith(RobolectricTestRunner.class)
public class ObserversTest {
    private final RecordingView view = new RecordingView();
    private final List<Object> delivered = new ArrayList<>();

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The anonymous TypeToken keeps the generic argument, so data is parsed as a String rather
     * than left untyped.
     */
    private static BaseResponseBean<String> envelope(String json) {
        return new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<BaseResponseBean<String>>() { }.getType());
    }

    private MyObserver<BaseResponseBean<String>> myObserver() {
        return new MyObserver<BaseResponseBean<String>>(view) {
            @Override
            public void onResponse(BaseResponseBean<String> response) {
                delivered.add(response.getData());
            }
        };
    }

    @Test
    public void successCodeDeliversDataAndOtherCodesShowTheServersMessage() {
        Observable.just(envelope("{code:'0',msg:'ok',data:'payload'}")).subscribe(myObserver());
        assertEquals(Arrays.asList("payload"), delivered);
        // The exact call sequence is pinned, including the two hide calls, so any change to the
        // observer's progress handling shows up here.
        assertEquals(Arrays.asList("showLoadingProgress", "hideLoadingProgress", "hideLoadingProgress"), view.calls);

        view.calls.clear();
        // Of the two non-zero codes, only 1001 is expected to surface its msg through showMessage.
        // Neither one delivers data.
        Observable.just(envelope("{code:'1001',msg:'请先登录'}")).subscribe(myObserver());
        Observable.just(envelope("{code:'1',msg:'不能重复添加'}")).subscribe(myObserver());
        assertEquals(1, delivered.size());
        assertEquals(1, view.calls.stream().filter(c -> c.startsWith("showMessage")).count());
        assertEquals(true, view.calls.contains("showMessage:请先登录"));
    }

    @Test
    public void ghObserverHandsOnTheDataPart() {
        // The second type argument is the data type; onSuccess receives just the envelope's data,
        // not the whole envelope.
        Observable.just(envelope("{code:'0',data:'the data'}")).subscribe(new GHObserver<BaseResponseBean<String>, String>(view) {
            @Override
            protected void onSuccess(String response) {
                delivered.add(response);
            }
        });
        assertEquals(Arrays.asList("the data"), delivered);
    }

    @Test
    public void errorsAndBeingOfflineAreToasted() {
        // Any thrown IOException is expected to end as the generic system-error toast, not as a
        // view call.
        Observable.<BaseResponseBean<String>>error(new IOException("reset")).subscribe(myObserver());
        assertEquals("系统异常，请稍后再试", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline. A success envelope must then be dropped with
        // the offline toast, and the first view call must be finishRefreshAndLoadMore.
        shadowOf(cm).setActiveNetworkInfo(null);
        view.calls.clear();
        Observable.just(envelope("{code:'0',data:'x'}")).subscribe(myObserver());
        assertEquals("网络不给力哦，请检查您的网络", ShadowToast.getTextOfLatestToast());
        assertEquals("finishRefreshAndLoadMore", view.calls.get(0));
        assertEquals(0, delivered.size());
    }

    @Test
    public void listObserverSwitchesBetweenContentAndFailedLayouts() {
        RefreshLoadMoreObserver<BaseResponseBean<String>> observer = new RefreshLoadMoreObserver<BaseResponseBean<String>>(view) {
            @Override
            public void onResponse(BaseResponseBean<String> response) {
                delivered.add(response.getData());
            }
        };
        // Two envelopes go to the same observer. The first switches from the loading layout to
        // content and delivers its data. The code-2 one shows its msg both as a message and on the
        // failed layout.
        Observable.just(envelope("{code:'0',data:'rows'}"), envelope("{code:'2',msg:'没有数据'}")).subscribe(observer);
        assertEquals(Arrays.asList("showLoadingLayout", "showContentLayout", "showMessage:没有数据", "showFailedLayout:没有数据"), view.calls);
        assertEquals(Arrays.asList("rows"), delivered);
    }
}
