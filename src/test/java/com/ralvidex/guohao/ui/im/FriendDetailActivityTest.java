package com.ralvidex.guohao.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.di.NetworkModule;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The profile's tag page sets the friend's remark; back on the profile the remark shows. */
@RunWith(RobolectricTestRunner.class)
public class FriendDetailActivityTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
        IMServer.reset();
        TIMManager.getInstance().login("2", "sig", null);
        TIMManager.getInstance().login("1", "sig", null);
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void theRemarkSetOnTheTagPageShows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class).putExtra("uid", 2);
        ActivityController<FriendDetailActivity> controller = Robolectric.buildActivity(FriendDetailActivity.class, intent).setup();
        FriendDetailActivity activity = controller.get();
        TextView name = activity.findViewById(R.id.tv_name), nickname = activity.findViewById(R.id.tv_nickname);
        ScreenBackend.waitFor(() -> "李明".contentEquals(name.getText()));
        assertEquals("昵称：", nickname.getText().toString());

        activity.findViewById(R.id.ll_tag).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(page.getStringExtra("url").contains("wechat/note?dk=2&id=2"));
        NetworkModule m = new NetworkModule();
        HttpService api = m.provideHttpService(m.provideDefaultRetrofit(m.provideDefaultOkHttpClient(m.provideOkHttpBuilder())));
        api.postRemark(ParamsBuilder.create(2).put("target_uid", 2).put("name", "老李").build()).blockingFirst();

        controller.pause().resume();
        ScreenBackend.waitFor(() -> "昵称：老李".contentEquals(nickname.getText()));
    }
}
