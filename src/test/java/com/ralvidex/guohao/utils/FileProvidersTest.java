package com.ralvidex.guohao.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's files go out as content:// URIs of the provider each is declared for, and read back. */
@RunWith(RobolectricTestRunner.class)
public class FileProvidersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The name and size the provider serves for the URI. */
    private String read(Uri uri) {
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            c.moveToFirst();
            return c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)) + " " + c.getLong(c.getColumnIndex(OpenableColumns.SIZE));
        }
    }

    /**
     * Creates the parent directories first, because some names, such as Download/patch.apk,
     * include a subfolder.
     */
    private File file(File dir, String name) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), name.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    @Test
    public void eachProviderServesItsFiles() throws Exception {
        ApkInstaller.install(app, file(new File(Environment.getExternalStorageDirectory(), "Download"), "guohao.apk"));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ralvidex.guohao.download.provider", install.getData().getAuthority());
        // guohao.apk is 10 bytes, the length of its own name.
        assertEquals("guohao.apk 10", read(install.getData()));

        // served[i] pairs an authority suffix with a path, and dirs[i] is the root that path is
        // written under, so the two arrays must keep the same length and order.
        String[][] served = {{".fileprovider", "photo.jpg"}, {".bugly.fileprovider", "Download/patch.apk"}, {".wechat.share.fileprovider", "share/card.png"}};
        File[] dirs = {app.getCacheDir(), Environment.getExternalStorageDirectory(), app.getCacheDir()};
        for (int i = 0; i < served.length; i++) {
            Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + served[i][0], file(dirs[i], served[i][1]));
            assertEquals(app.getPackageName() + served[i][0], uri.getAuthority());
            // Only the last path segment is expected as the display name. For Download/patch.apk
            // the expected string is patch.apk 18: the 18 is the length of the full path, which is
            // what the file contains.
            assertEquals(new File(served[i][1]).getName() + " " + served[i][1].length(), read(uri));
        }
    }
}
