/*
 * Fills a grid from ImageAdapter. A tap starts MainActivity with the tapped grid position as the
 * int extra "pos". Only that index travels, so the grid's item order decides which background the
 * editor receives.
 */
package com.ixvivio.nameartphotoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: the backgrounds of ImageAdapter in a two-column grid; a tap opens the editor on
 * that background.
 */
public class Start_Activity extends AppCompatActivity {

    GridView gridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapter(this));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Start_Activity.this, MainActivity.class);
                // The extra is the adapter position, not the row id, and the receiving screen must
                // read the key "pos" as an int.
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }
}
