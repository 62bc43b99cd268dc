/*
 * Downloads one image URL in the background into a Download folder under external storage,
 * registers it with the media store and the scanner, and shows the outcome as a toast.
 * doInBackground turns both success and any exception into one message string, which onPostExecute
 * passes to ToastUtils.show.
 */
package com.ralvidex.guohao.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class ImageSaveTask extends AsyncTask<String, Void, String> {
    private String url;
    Context context;
    public ImageSaveTask(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... strings) {
        String msg = "";
        try {
            String destPath = Environment.getExternalStorageDirectory().toString();
            // If the folder can't be created, the FileOutputStream below throws and the catch
            // turns that into the failure message.
            File appDir = new File(destPath + "/Download");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            //创建图片File对象
            String fileName = "";
            File file = null;
            int start = url.lastIndexOf(".");
            // The suffix runs from the last dot of the whole URL: a name ending in .jpg keeps it,
            // while .png or .jpeg, which lack the substring jpg, are saved as .jpg; with no dot,
            // substring throws and the failure message results.
            String sss = url.substring(start);
            if (sss.contains("jpg")) {
                fileName = destPath + "/Download/" + new Date().getTime() + sss;
                file = new File(fileName);
            }else {
                fileName = destPath + "/Download/" + new Date().getTime() + ".jpg";
                file = new File(fileName);
            }

            //获取图片输入
            int length = -1;
            URL imgurl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imgurl.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(20000);
            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {
                // A non-200 status is thrown as an IOException, so the cleanup below still runs
                // and the status code reaches the toast.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                inputStream = conn.getInputStream();
                byte[] buffer = new byte[1024];
                //保存图片
                fos = new FileOutputStream(file);
                while ((length = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }
            } finally {
                // Nested finally blocks mean that even if closing the file throws, the input
                // stream is closed and the connection dropped before that exception reaches the
                // outer catch.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    conn.disconnect();
                }
            }

            msg = "图片已保存至:" + file.getAbsolutePath();
            Log.e("test", "onPermissionGranted: "+msg );
            // Registers the saved image with the media store under fileName as its title, then the
            // broadcast asks the scanner to index the file itself.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            msg = "保存失败" + e.getLocalizedMessage();
        }
        return msg;
    }

    @Override
    protected void onPostExecute(String msg) {
        ToastUtils.show(msg);
    }
}
