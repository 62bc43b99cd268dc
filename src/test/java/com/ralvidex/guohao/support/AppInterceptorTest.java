/*
 * Checks what NetworkModule's default OkHttp client does to a request before it would leave the
 * device, with no network at all. setUp appends one more interceptor that records each request
 * reaching it and answers with an empty JSON 200. The assertions therefore see the request as the
 * client's own interceptors left it. Login state is driven through UserCache, and AppContext and
 * Hawk are initialised before the module is built.
 */
package com.ralvidex.guohao.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.orhanobut.hawk.Hawk;
import com.ralvidex.guohao.di.NetworkModule;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.AppContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login headers that the default client adds to every request. */
@RunWith(RobolectricTestRunner.class)
public class AppInterceptorTest {
    /**
     * Requests in arrival order. JUnit makes a new instance per test, so each test starts with
     * this list empty.
     */
    private final List<Request> sent = new ArrayList<>();
    private OkHttpClient client;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        NetworkModule module = new NetworkModule();
        // what reaches the network is recorded and answered here
        client = module.provideDefaultOkHttpClient(module.provideOkHttpBuilder()).newBuilder()
                .addInterceptor(chain -> {
                    // Added last through newBuilder, this interceptor runs after the client's own
                    // application interceptors. It never calls chain.proceed, so no request goes
                    // to the network.
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
                }).build();
    }

    /**
     * Runs the call synchronously and closes the response to release its body. It returns the
     * request the recorder saw last.
     */
    private Request send(String url) throws IOException {
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void loggedInUserIsSentAndLoggedOutUserIsNot() throws IOException {
        // With nobody in UserCache, neither login header may be present.
        Request anonymous = send("https://dev.app-server.example/frontend/user/info");
        assertNull(anonymous.header("GH-UID"));
        assertNull(anonymous.header("GH-TOKEN"));

        // The numeric id is expected in the header as its decimal text, so 42 becomes "42".
        UserCache.getInstance().setId(42);
        UserCache.getInstance().setToken2("tok-42");
        Request user = send("https://dev.app-server.example/frontend/user/info");
        assertEquals("42", user.header("GH-UID"));
        assertEquals("tok-42", user.header("GH-TOKEN"));
        // Logged out again so the cache state does not leak into later tests.
        UserCache.getInstance().clear();
    }

    @Test
    public void mallRequestsAreMovedToTheMallHost() throws IOException {
        // The url_name header marks this as a mall request. The test expects the host to change to
        // the mall host, the path to stay the same and the marker header to be removed.
        client.newCall(new Request.Builder().url("https://dev.app-server.example/ghshop/api/v1/ads.php?a=1")
                .header("url_name", "shangcheng").build()).execute().close();
        Request atNetwork = sent.get(0);
        assertEquals("www.mall.example", atNetwork.url().host());
        assertEquals("/ghshop/api/v1/ads.php", atNetwork.url().encodedPath());
        assertNull(atNetwork.header("url_name"));
    }
}
