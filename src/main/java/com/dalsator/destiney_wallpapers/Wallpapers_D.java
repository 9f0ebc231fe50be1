/*
 * Shows the same 25 wallpapers as full pages in a ViewPager2, backed by Adapter in detail mode,
 * and starts at the index received from the grid. Neighbouring pages stay laid out and unclipped
 * so they show at the edges. A small margin separates the pages, and each page shrinks vertically
 * the farther it is from the centre.
 */
package com.dalsator.destiney_wallpapers;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

public class Wallpapers_D extends AppCompatActivity {

    ViewPager2 wpprDetail_VP2_destiney_wallpapers_;
    ArrayList<ImgObj> imgObjArrayList_destiney_wallpapers_;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapers_d);


        wpprDetail_VP2_destiney_wallpapers_ = findViewById(R.id.wpprDetail_VP2_destiney_wallpapers_);

        imgObjArrayList_destiney_wallpapers_ = new ArrayList<>();

        for (int i=0; i < 25; i++){

            // Built by the same name lookup as the grid, so each index maps to the same resource
            // there and here.
            ImgObj imgObj = new ImgObj(getResources().getIdentifier("_destiney_wallpapers_wallpapers"+i, "drawable", getPackageName()));
            imgObjArrayList_destiney_wallpapers_.add(imgObj);
        }

        wpprDetail_VP2_destiney_wallpapers_.setAdapter(new Adapter(this,imgObjArrayList_destiney_wallpapers_,Adapter.DETAIL_WALLPAPER_LIST_VIEWTYPE));

        // Falls back to index 1, the second page, when the intent carries no position extra.
        wpprDetail_VP2_destiney_wallpapers_.setCurrentItem(getIntent().getIntExtra("position", 1));

        // Keeps up to three pages on each side of the current one laid out, so the neighbours at
        // the edges are already drawn.
        wpprDetail_VP2_destiney_wallpapers_.setOffscreenPageLimit(3);
        // Together with clipChildren turned off, lets neighbouring pages draw into the padding
        // outside the current page.
        wpprDetail_VP2_destiney_wallpapers_.setClipToPadding(false);
        wpprDetail_VP2_destiney_wallpapers_.setClipChildren(false);
        // Child 0 is the pager's internal RecyclerView; turning off its overscroll removes the
        // edge glow at the first and last pages.
        wpprDetail_VP2_destiney_wallpapers_.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        // Puts 5 pixels of margin between adjacent pages.
        compositePageTransformer.addTransformer(new MarginPageTransformer(5));

        compositePageTransformer.addTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {

                // Position 0 is the centred page: r = 1 gives scale 1.0, a page at 1 or -1 gets
                // 0.95, one at 0.5 gets 0.975, and one at 2 gets 0.90.
                float r = 1 - Math.abs(position);
                page.setScaleY(0.95f +  r * 0.05f);
            }
        });
        // The composite applies the margin and then the scale, in the order they were added.
        wpprDetail_VP2_destiney_wallpapers_.setPageTransformer(compositePageTransformer);
    }
}
