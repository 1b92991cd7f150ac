/*
 * Builds the fonts tab as a horizontal RecyclerView whose items are the plain indices 0 to 42.
 * Sticker_font_adapter receives only those indices and turns each into a font.
 */
package com.ixvivio.nameartphotoeditor.Sticker_View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * "Fonts" tab of the old text-sticker tools: a row of the 43 asset fonts.
 */
public class Sticker_font extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ArrayList<Integer> list = new ArrayList<>();
        // The count 43 is fixed here and has to agree with the fonts the adapter can resolve.
        for (int i = 0; i < 43; i++) {
            list.add(i);
        }
        recyclerView.setAdapter(new Sticker_font_adapter(list, getContext()));
        return recyclerView;
    }
}
