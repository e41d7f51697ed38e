package com.daltevio.panjika;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

/**
 * The 2023 tab: the twelve months; a tapped month opens in Calendar2023.
 */
public class c2023Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView monthList = (ListView) inflater.inflate(R.layout.fragment_c2023, container, false);
        monthList.setAdapter(ArrayAdapter.createFromResource(inflater.getContext(), R.array.months,
                android.R.layout.simple_list_item_1));
        // Position i is month i, 0 for January, which Calendar2023 reads from "key".
        monthList.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(getActivity(), Calendar2023.class).putExtra("key", position)));
        return monthList;
    }
}
