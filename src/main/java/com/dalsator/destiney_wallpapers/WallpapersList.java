/*
 * Opens the wallpaper grid. It builds 25 drawable ids by name and hands them to Adapter in list
 * mode. Tapping a card there opens Wallpapers_D at the tapped index.
 */
package com.dalsator.destiney_wallpapers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public class WallpapersList extends AppCompatActivity {

    RecyclerView destiney_wallpapers_recyclerView;
    ArrayList<ImgObj> destiney_wallpapers_imgObjArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapers_l);

        destiney_wallpapers_recyclerView = findViewById(R.id.wallpaperList_RV);

        destiney_wallpapers_imgObjArrayList = new ArrayList<>();

        // Names run from _destiney_wallpapers_wallpapers0 to _destiney_wallpapers_wallpapers24;
        // getIdentifier yields 0 for any name with no matching drawable.
        for (int i=0; i < 25; i++){

            ImgObj imgObj = new ImgObj(getResources().getIdentifier("_destiney_wallpapers_wallpapers"+i, "drawable", getPackageName()));
            destiney_wallpapers_imgObjArrayList.add(imgObj);
        }

        // With HORIZONTAL orientation the span count means rows, so items fill two rows and the
        // grid scrolls sideways.
        destiney_wallpapers_recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        destiney_wallpapers_recyclerView.setAdapter(new Adapter(this,destiney_wallpapers_imgObjArrayList,Adapter.WALLPAPER_LIST_VIEWTYPE));


    }
}
