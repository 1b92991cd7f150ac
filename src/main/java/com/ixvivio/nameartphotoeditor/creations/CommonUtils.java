/*
 * Both saveToGallery overloads build a folder under Pictures, the second with an album subfolder,
 * and pass it to save. save writes the bitmap at quality 100 and registers it with MediaStore.
 * From Android 10 the MediaStore row is inserted first and the bitmap is written through its Uri.
 * Below that the file is written directly, and its row is inserted afterwards with the DATA path.
 */
package com.ixvivio.nameartphotoeditor.creations;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves pictures into the public Pictures folder, registered with MediaStore. Returns the file's
 * path, or from Android 10 on (scoped storage) its MediaStore Uri.
 */
public class CommonUtils {

    public static String saveToGallery(Bitmap bitmap, String fileName, ContentResolver resolver, String format) throws IOException {
        return save(bitmap, Environment.DIRECTORY_PICTURES, fileName, resolver, format);
    }

    public static String saveToGallery(Bitmap bitmap, String albumName, String fileName, ContentResolver resolver, String format) throws IOException {
        return save(bitmap, Environment.DIRECTORY_PICTURES + File.separator + albumName, fileName, resolver, format);
    }

    private static String save(Bitmap bitmap, String folder, String fileName, ContentResolver resolver, String format) throws IOException {
        // Any format other than "png", ignoring case, saves as JPEG, and that includes null; for
        // example, "PNG" gives name.png and "webp" gives name.jpg.
        boolean png = "png".equalsIgnoreCase(format);
        String name = fileName + (png ? ".png" : ".jpg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
        // DATE_TAKEN is in milliseconds since the epoch.
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        OutputStream out;
        String saved;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // MediaStore places the file in this relative folder, for example Pictures/MyAlbum.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            out = resolver.openOutputStream(uri);
            saved = uri.toString();
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(folder);
            // The result of mkdirs is ignored; it is false when the folder already exists.
            dir.mkdirs();
            File file = new File(dir, name);
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            out = new FileOutputStream(file);
            saved = file.getAbsolutePath();
        }
        try {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        // Before Android 10 the row is inserted only after the file has been fully written and
        // closed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return saved;
    }
}
