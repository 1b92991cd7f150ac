/*
 * Shows the picture held in Resource_Class.setwallpaper and offers two actions. Share writes that
 * bitmap to share.png in the app's external Pictures directory and passes a FileProvider content
 * Uri to a chooser. Set-wallpaper opens the system live-wallpaper screen on Wallpaper_Service.
 * Both onCreate and share read setwallpaper, so it must be set before this screen starts.
 */
package com.ixvivio.nameartphotoeditor;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The share screen after a save: shows Resource_Class.setwallpaper, shares it, or opens the
 * live wallpaper chooser for Wallpaper_Service, which draws it.
 */
public class PhotoShare extends AppCompatActivity implements View.OnClickListener {

    ImageView share_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_share);
        share_image = (ImageView) findViewById(R.id.share_image);
        share_image.setImageBitmap(Resource_Class.setwallpaper);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.set_wallpaper).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                try {
                    // Each share overwrites the same file. The app-specific external directory
                    // needs no storage permission.
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share.png");
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 has no effect here.
                    Resource_Class.setwallpaper.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    // The authority, package name plus ".provider", must match a provider declared
                    // for this app, or getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/png");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    // Grants the receiving app read access to this Uri only through this intent.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, getString(R.string.share)));
                } catch (IOException e) {
                    // If writing the file fails, no chooser opens and the error is only logged.
                    e.printStackTrace();
                }
                break;
            case R.id.set_wallpaper:
                // The system screen previews Wallpaper_Service and lets the user apply it.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, Wallpaper_Service.class));
                startActivity(intent);
                break;
        }
    }
}
