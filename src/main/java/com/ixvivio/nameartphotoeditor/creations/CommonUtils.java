package com.ixvivio.nameartphotoeditor.creations;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures into the public Pictures folder and registers them with MediaStore.
 */
public class CommonUtils {

    public static String saveToGallery(Bitmap bitmap, String fileName, ContentResolver resolver, String format) throws IOException {
        return save(bitmap, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName, resolver, format);
    }

    public static String saveToGallery(Bitmap bitmap, String albumName, String fileName, ContentResolver resolver, String format) throws IOException {
        return save(bitmap, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName), fileName, resolver, format);
    }

    private static String save(Bitmap bitmap, File dir, String fileName, ContentResolver resolver, String format) throws IOException {
        dir.mkdirs();
        boolean png = "png".equalsIgnoreCase(format);
        File file = new File(dir, fileName + (png ? ".png" : ".jpg"));
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }
}
