/*
 * Exercises three choosers: the photo source sheet of the post screen, the herb amount dialog of
 * the prescription screen, and the call type popup. The photo test opens the sheet from the last
 * tile of the preview grid, chooses shoot and then album, and feeds the camera callback and the
 * picker result back by hand. The prescription test adds two herbs through an activity result and
 * changes one amount through its dialog. Each chooser is driven by taps and checked by what it
 * starts, what it closes and what the host screen shows afterwards.
 */
package com.ralvidex.guohao.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.im.recipe.RecipeActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.PostGainActivity;
import com.ralvidex.guohao.view.imageview.PreviewImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import uikit.component.video.CameraActivity;

/** The bottom sheets that choose how to add photos and which call to make. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class PopupsTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void photosAreShotOrPickedIntoThePost() throws Exception {
        ScreenBackend.login("13800000002");
        PostGainActivity post = Robolectric.buildActivity(PostGainActivity.class).setup().get();
        // The permissions are granted up front, so the shoot and album choices proceed without a
        // runtime request.
        shadowOf(post.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreviewImageView<?> photos = post.findViewById(R.id.preview_image_content);
        // The last child of the preview grid is the tile that opens the sheet offering shoot and
        // album.
        ScreenBackend.tap(photos.getChildAt(photos.getChildCount() - 1));
        ScreenBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.shoot));
        Intent camera = shadowOf(post).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(257, camera.getIntExtra("camera_type", 0));
        // Takes the first path from the intent ScreenBackend.picked returns for a shot and hands
        // it to CameraActivity's static callback as the captured photo.
        String shot = ScreenBackend.picked(post, "shot").getStringArrayListExtra("selectItems").get(0);
        CameraActivity.callback.onSuccess(shot);

        ScreenBackend.tap(photos.getChildAt(photos.getChildCount() - 1));
        ScreenBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.album));
        // Choosing album must close the sheet before any picker result comes back.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent picked = ScreenBackend.picked(post, "album"); // the picker hands back the whole selection
        // The shot is put first so the result holds it plus the album pick. The post must then
        // hold two photos, not three, so the result replaces the list instead of adding to it.
        picked.getStringArrayListExtra("selectItems").add(0, shot);
        shadowOf(post).callOnActivityResult(1, Activity.RESULT_OK, picked);
        assertEquals(2, photos.getDatas().size());
        // Three children: the two photo tiles plus the tile that adds more.
        assertEquals(3, ((ViewGroup) photos).getChildCount());
    }

    @Test
    public void aHerbAmountChangesThePrescriptionsTotals() throws Exception {
        ScreenBackend.login("13800000002");
        ScreenBackend.defines();
        RecipeActivity doctor = Robolectric.buildActivity(RecipeActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecipeActivity.class).putExtra("targetId", 1)).setup().get();
        doctor.findViewById(R.id.tv_add_medicine).performClick();
        // The herbs arrive as a JSON array in MedicinalData: 党参 at price 0.40 with weight 10, and
        // 黄芪 at price 0.30 with weight 15.
        shadowOf(doctor).receiveResult(shadowOf(doctor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("MedicinalData",
                "[{\"name\":\"党参\",\"code\":\"DS003\",\"price\":\"0.40\",\"weight\":\"10\"},{\"name\":\"黄芪\",\"code\":\"HQ001\",\"price\":\"0.30\",\"weight\":\"15\"}]"));
        // Tapping the first herb row opens AddMedicineDialog, which is looked up by its tag once
        // it has been added.
        ScreenBackend.clickRow(doctor.findViewById(R.id.rv_medicine), 0);
        ScreenBackend.waitFor(() -> doctor.getSupportFragmentManager().findFragmentByTag("AddMedicineDialog") != null);
        View dialog = doctor.getSupportFragmentManager().findFragmentByTag("AddMedicineDialog").requireView();
        ((EditText) dialog.findViewById(R.id.et_medicine_num)).setText("20");
        ScreenBackend.tap(dialog.findViewById(R.id.dialog_tv_right));
        // Row 0 (党参) goes from 10 to 20. The total weight becomes 20 + 15 = 35.0 g, and the price
        // becomes 20 × 0.40 + 15 × 0.30 = 8.0 + 4.5 = 12.5 per 贴.
        assertEquals("总计 2 味药材，总重 35.0g", ((TextView) doctor.findViewById(R.id.tv_recipe_count)).getText().toString());
        assertEquals("12.5元/贴", ((TextView) doctor.findViewById(R.id.tv_recipe_medicinal_price)).getText().toString());
    }

    @Test
    public void aCallTypeIsChosenOrCancelled() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        // A fresh popup is built for each choice. Audio and video each call their listener once,
        // cancel calls neither, and every choice must close the popup, so the list ends as 语音, 视频.
        for (int choice : new int[]{R.id.tv_audio, R.id.tv_video, R.id.cancel}) {
            TRTCPopup popup = new TRTCPopup(host).setListener(new TRTCPopup.OnTrtcChoiceListener() {
                @Override
                public void onAudio() { chosen.add("语音"); }

                @Override
                public void onVideo() { chosen.add("视频"); }
            });
            popup.showPopupWindow();
            ScreenBackend.tap(popup.findViewById(choice));
            assertFalse(popup.isShowing());
        }
        assertEquals(Arrays.asList("语音", "视频"), chosen);
    }
}
