/*
 * Checks manifest declarations in two ways: through the permissions the package manager reports as
 * requested, and by parsing the merged manifest whose path the Android test config properties
 * give. Every test runs against the test backend, signed in as the 13800000002 account. The
 * permission test accepts an incoming video call to trigger a runtime request and checks that
 * every permission asked for is declared. It then denies them and follows the tip dialog to the
 * app's settings page.
 */
package com.ralvidex.guohao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.im.IMCallActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.w3c.dom.Element;

import uikit.modules.chat.base.CallInfo;

/** What the manifest must declare for a device to ask for a permission and to let the app see WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ManifestDeclarationsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000002");
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void aRequestedPermissionIsDeclaredAndADenialGetsItsTip() throws Exception {
        IMCallActivity call = Robolectric.buildActivity(IMCallActivity.class, new Intent(app, IMCallActivity.class)
                .putExtra("info", new CallInfo()).putExtra("type", "video")).setup().get();
        // Tapping receive on a video call makes the activity request permissions. The last request
        // recorded is the one the activity asked the system for.
        ScreenBackend.tap(call.findViewById(R.id.receive));
        ShadowActivity.PermissionsRequest asked = shadowOf(call).getLastRequestedPermission();
        List<String> declared = Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(declared.containsAll(Arrays.asList(asked.requestedPermissions)));
        // These five must be declared as well, even though this call flow does not ask for them.
        assertTrue(declared.containsAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)));

        // Delivers two denials straight to the activity's callback, as the system would after the
        // user refuses.
        call.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The tip appears as a fragment only after the denial has been handled, so the test waits
        // for its PermissionTipDialog tag.
        ScreenBackend.waitFor(() -> call.getSupportFragmentManager().findFragmentByTag("PermissionTipDialog") != null);
        // Collecting every PermissionTipDialog fragment, not only the tagged one, lets the
        // assertion below show that a single tip appears for the whole denial.
        List<AlertDialog> tips = call.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PermissionTipDialog)
                .map(f -> (AlertDialog) ((PermissionTipDialog) f).getDialog()).collect(Collectors.toList());
        assertEquals(Arrays.asList("请在手机设置中允许本应用访问你的手机摄像头"), // one request: the first denied permission's tip
                tips.stream().map(d -> ((TextView) d.findViewById(android.R.id.message)).getText().toString()).collect(Collectors.toList()));
        AlertDialog tip = tips.get(0);
        while (shadowOf(call).getNextStartedActivity() != null) ; // the system's prompt
        ScreenBackend.tap(tip.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(call).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent opens this app's own details page through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    /** From Android 11 a package is seen (AppInfoUtils.isWeChatInstalled) only when the manifest queries it. */
    @Test
    public void theManifestQueriesWeChat() throws Exception {
        // test_config.properties comes from the test classpath. Its android_merged_manifest entry
        // points at the manifest after merging, so the queries element read here also includes
        // entries added by libraries.
        Properties config = new Properties();
        config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        Element queries = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(config.getProperty("android_merged_manifest"))).getElementsByTagName("queries").item(0);
        // Only the first package element of the first queries element is checked, and it must name
        // the WeChat package.
        assertEquals("com.tencent.mm", ((Element) queries.getElementsByTagName("package").item(0)).getAttribute("android:name"));
    }
}
