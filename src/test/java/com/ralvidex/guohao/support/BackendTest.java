/*
 * Drives the real request path against a local BackendServer: NetworkModule's client, the Retrofit
 * HttpService and the app's observers. RecordingView captures what the observers show to the user.
 * Each test starts a fresh server and publishes its URL through a system property before the
 * service is built. tearDown clears the property, logs out of UserCache and stops the server. The
 * observers put each delivered data part into results, and the assertions read that list right
 * after subscribe, so every call is expected to finish synchronously.
 */
package com.ralvidex.guohao.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.orhanobut.hawk.Hawk;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DoctorItemsBean;
import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.bean.UserDetail;
import com.ralvidex.guohao.di.NetworkModule;
import com.ralvidex.guohao.paging.PagingState;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.support.observer.RefreshLoadMoreObserver;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.AppContext;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's network stack (NetworkModule, AppInterceptor, HttpService, observers) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    /**
     * The one account every test sends a code to or signs in with.
     */
    private static final String PHONE = "13800000001";
    private final RecordingView view = new RecordingView();
    private final List<Object> results = new ArrayList<>();
    private BackendServer server;
    private HttpService api;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        server = BackendServer.start(0);
        System.setProperty(NetworkModule.SERVER_PROPERTY, server.baseUrl());
        NetworkModule module = new NetworkModule();
        api = module.provideHttpService(module.provideDefaultRetrofit(module.provideDefaultOkHttpClient(module.provideOkHttpBuilder())));
    }

    @After
    public void tearDown() {
        System.clearProperty(NetworkModule.SERVER_PROPERTY);
        UserCache.getInstance().clear();
        server.stop();
    }

    /**
     * Builds an observer that keeps only each response's data part. A refused call adds nothing,
     * so an empty results list means the server said no.
     */
    private <T extends BaseResponseBean> MyObserver<T> collect() {
        return new MyObserver<T>(view) {
            @Override
            public void onResponse(T response) {
                results.add(response.getData());
            }
        };
    }

    /**
     * SMS login for PHONE with whatever code the caller passes, correct or not.
     */
    private void login(String code) {
        api.login(ParamsBuilder.create(3).put("account", PHONE).put("login_type", "sms").put("code", code).build())
                .subscribe(this.<BaseResponseBean<UserBean>>collect());
    }

    @Test
    public void withoutALoginTheServerRefusesAndTheMessageIsShown() {
        // With no login, the detail call must deliver nothing and show the server's refusal
        // message.
        api.GetUserDetail().subscribe(this.<BaseResponseBean<UserDetail>>collect());
        assertTrue(results.isEmpty());
        assertTrue(view.calls.contains("showMessage:请先登录"));
    }

    @Test
    public void smsLoginNeedsTheIssuedCodeAndThenTheLoginHeadersAreAccepted() {
        api.sendSms(ParamsBuilder.create(2).put("telephone", PHONE).put("scene", 1).build()).subscribe(collect());
        // Reads the code the server issued for PHONE, so the test can send it back.
        String code = server.smsCode(PHONE);
        assertEquals(1, results.size());
        results.clear();
        // Deliberately sends a wrong code: whichever of two fixed codes differs from the issued
        // one. If 000000 was issued, 111111 is sent.
        login(code.equals("000000") ? "111111" : "000000");
        assertTrue(results.isEmpty());
        assertTrue(view.calls.stream().anyMatch(c -> c.startsWith("showMessage:")));

        login(code);
        UserBean user = (UserBean) results.remove(0);
        assertNotNull(user.getToken());
        // Stores the returned user in UserCache, so the next request goes out signed in.
        UserCache.getInstance().updateUser(user);

        // Cleared so that only messages from the detail call below are checked.
        view.calls.clear();
        api.GetUserDetail().subscribe(this.<BaseResponseBean<UserDetail>>collect());
        assertEquals(1, results.size());
        assertFalse(view.calls.stream().anyMatch(c -> c.startsWith("showMessage:")));
    }

    @Test
    public void aListPagesToTheEnd() {
        // A page size of 2 means the three doctors take two requests: 2, then 1.
        PagingState pager = new PagingState();
        pager.setPageSize(2);
        SmartRefreshLayout refreshLayout = new SmartRefreshLayout(RuntimeEnvironment.getApplication());
        // Layout 0 and an empty convert are enough, because only the adapter's data list is
        // counted.
        BaseRecyclerAdapter<DoctorItemsBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<DoctorItemsBean, BaseViewHolder>(0, null) {
            @Override
            protected void convert(BaseViewHolder holder, DoctorItemsBean item) {
            }
        };
        int requests = 0;
        // The first request runs in first-page mode and every later one in paging mode. Page 1
        // returns 2 items with has_next true. Page 2 returns 1 item with has_next false, so
        // dispatch marks no more data and the loop stops after 2 requests.
        pager.setModeFirst();
        do {
            requests++;
            api.getDoctorList(ParamsBuilder.create(2).put("page", pager.getPageText()).put("page_size", pager.getPageSizeText()).build())
                    .subscribe(new RefreshLoadMoreObserver<BaseResponseBean<BaseListBean<DoctorItemsBean>>>(view) {
                        @Override
                        public void onResponse(BaseResponseBean<BaseListBean<DoctorItemsBean>> response) {
                            BaseListBean<DoctorItemsBean> data = response.getData();
                            pager.dispatch(data.getItems(), data.getPaginator().isHas_next(), refreshLayout, adapter);
                            results.add(data.getPaginator().getTotal());
                        }
                    });
            pager.setModePaging();
        } while (!refreshLayout.isNoMoreData() && requests < 10);
        assertEquals(2, requests);
        // The total reported on the first page has to match what was loaded across all the pages.
        assertEquals(results.get(0), adapter.getData().size());
        assertEquals(3, adapter.getData().size());
    }
}
