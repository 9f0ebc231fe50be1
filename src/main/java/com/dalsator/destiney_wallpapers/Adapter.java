/*
 * Feeds a list of drawable resource ids to a RecyclerView or a ViewPager2 in one of two modes,
 * fixed once in the constructor. In list mode each card opens the detail activity at the tapped
 * position. In detail mode each page has a button that scales the image to the screen and sets it
 * as the system wallpaper. The mode field decides both the layout inflated in onCreateViewHolder
 * and the views the holder looks up and wires in setData, so these branches must stay in step.
 * Binding every sixth position, card taps and button taps each call StartAppAd.showAd.
 */
package com.dalsator.destiney_wallpapers;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.adsbase.StartAppAd;

import java.io.IOException;
import java.util.ArrayList;

public class Adapter extends RecyclerView.Adapter<Adapter.hviewHolder_destiney_wallpapers_> {

    /**
     * Wallpapers in display order; setData reads each entry's resource id by its adapter position.
     */
    ArrayList<ImgObj> ImgObjList_destiney_wallpapers_;
    /**
     * Used to inflate layouts, show ads, start the detail activity, and reach resources and the
     * window and wallpaper services.
     */
    Context mContext_destiney_wallpapers_;
    /**
     * Mode for the whole adapter: WALLPAPER_LIST_VIEWTYPE selects the grid card, and any other
     * value falls into the detail branches.
     */
    int ItemType_destiney_wallpapers_;

    /**
     * Mode values for the constructor; the code only tests for equality with
     * WALLPAPER_LIST_VIEWTYPE.
     */
    public static final int WALLPAPER_LIST_VIEWTYPE = 111;
    public static final int DETAIL_WALLPAPER_LIST_VIEWTYPE = 222;

    public Adapter(Context mContext_destiney_wallpapers_, ArrayList<ImgObj> ImgObjList_destiney_wallpapers_, int ItemType_destiney_wallpapers_) {
        this.mContext_destiney_wallpapers_ = mContext_destiney_wallpapers_;
        this.ImgObjList_destiney_wallpapers_ = ImgObjList_destiney_wallpapers_ ;
        this.ItemType_destiney_wallpapers_ = ItemType_destiney_wallpapers_;

    }

    @NonNull
    @Override
    public hviewHolder_destiney_wallpapers_ onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view_destiney_wallpapers_;
        // The viewType argument is not consulted; the layout follows the adapter-wide mode, so
        // every holder in one adapter gets the same layout.
        if (ItemType_destiney_wallpapers_ == WALLPAPER_LIST_VIEWTYPE){
            view_destiney_wallpapers_ = LayoutInflater.from(mContext_destiney_wallpapers_).inflate(R.layout.wlppr_list_item, parent, false);
        }else{
            view_destiney_wallpapers_ = LayoutInflater.from(mContext_destiney_wallpapers_).inflate(R.layout.wlppr_details_item, parent, false);
        }

        return new hviewHolder_destiney_wallpapers_(view_destiney_wallpapers_);
    }

    @Override
    public void onBindViewHolder(@NonNull hviewHolder_destiney_wallpapers_ holder_destiney_wallpapers_, int position) {
        holder_destiney_wallpapers_.setData(position);
    }

    @Override
    public int getItemCount() {
        // Yields the list size, so the 25 entries that either activity builds give 25 items.
        return ImgObjList_destiney_wallpapers_.size() == 0 && ImgObjList_destiney_wallpapers_ == null ? 1 : ImgObjList_destiney_wallpapers_.size();
    }

    public class hviewHolder_destiney_wallpapers_ extends RecyclerView.ViewHolder {

        ImageView imageView ;
        CardView cardView;
        Button setWpprBtn_destiney_wallpapers_;

        public hviewHolder_destiney_wallpapers_(@NonNull View itemView) {

            super(itemView);

            // Looks up only the current mode's views: in list mode the button stays null and in
            // detail mode the card stays null. setData tests the same field, so it never touches
            // the view that was not looked up.
            if (ItemType_destiney_wallpapers_ == WALLPAPER_LIST_VIEWTYPE){

                imageView = itemView.findViewById(R.id.listItem_IV_L);
                cardView = itemView.findViewById(R.id.listItem_CV_L);
            }else{

                imageView = itemView.findViewById(R.id.iv_listD_L);
                setWpprBtn_destiney_wallpapers_ = itemView.findViewById(R.id.setWallpaperBtn_listD_L);
            }

        }

        public void setData(int position) {

            // Read on each bind and captured as final, so the button listener below decodes the
            // image for this position.
            final int imgSrc_destiney_wallpapers_ = ImgObjList_destiney_wallpapers_.get(position).getimgSrc_destiney_wallpapers_();
            imageView.setImageResource(imgSrc_destiney_wallpapers_);

            // In a 25-item list, positions 0, 6, 12, 18 and 24 request an ad each time they are
            // bound, including rebinds after scrolling back.
            if (position % 6 == 0){

                StartAppAd.showAd(mContext_destiney_wallpapers_);
            }

            if (ItemType_destiney_wallpapers_ == WALLPAPER_LIST_VIEWTYPE){

                // Each bind installs a new listener in place of the old one, so a recycled card
                // opens the position it now shows.
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        StartAppAd.showAd(mContext_destiney_wallpapers_);

                        // The position sent is only meaningful while Wallpapers_D builds the same
                        // list in the same order.
                        Intent intent = new Intent(mContext_destiney_wallpapers_, Wallpapers_D.class);
                        intent.putExtra("position", position);
                        mContext_destiney_wallpapers_.startActivity(intent);

                    }
                });
            }else{

                // Below API 23 no runtime check runs and both values stay PERMISSION_GRANTED, so
                // the click goes ahead.
                int SET_WALLPAPER_PERMISSION = PackageManager.PERMISSION_GRANTED;
                int SET_WALLPAPER_HINT_PERMISSION = PackageManager.PERMISSION_GRANTED;

                // Permissions are read when the page is bound, not when the button is pressed, so
                // a grant made later counts only once the page is bound again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    SET_WALLPAPER_PERMISSION = mContext_destiney_wallpapers_.checkSelfPermission(Manifest.permission.SET_WALLPAPER);
                    SET_WALLPAPER_HINT_PERMISSION = mContext_destiney_wallpapers_.checkSelfPermission(Manifest.permission.SET_WALLPAPER_HINTS);

                }

                final int finalSET_WALLPAPER_PERMISSION = SET_WALLPAPER_PERMISSION;
                final int finalSET_WALLPAPER_HINT_PERMISSION = SET_WALLPAPER_HINT_PERMISSION;

                setWpprBtn_destiney_wallpapers_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        StartAppAd.showAd(mContext_destiney_wallpapers_);

                        // Both permissions must be granted; otherwise only the toast below is
                        // shown.
                        if (finalSET_WALLPAPER_PERMISSION == PackageManager.PERMISSION_GRANTED && finalSET_WALLPAPER_HINT_PERMISSION == PackageManager.PERMISSION_GRANTED ){

                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(mContext_destiney_wallpapers_.getApplicationContext());

                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            WindowManager windowManager = (WindowManager) mContext_destiney_wallpapers_.getSystemService(Context.WINDOW_SERVICE);
                            // Decodes the resource at its full size before scaling, so the whole
                            // image is held in memory once before the scaled copy is made.
                            Bitmap bitmap = BitmapFactory.decodeResource(mContext_destiney_wallpapers_.getResources(), imgSrc_destiney_wallpapers_);

                            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                            int height = displayMetrics.heightPixels;
                            int width = displayMetrics.widthPixels;
                            // Scales to exactly the display size, for example 1080 by 2340, and
                            // stretches the image if its aspect ratio differs from the screen's.
                            Bitmap newbitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

                            Log.e("TAG_ALL","CLICK SET ON WALL SET "+width+" : "+height);

                            // Gives the wallpaper service the same size the bitmap was scaled to.
                            wallpaperManager.suggestDesiredDimensions(width,height);

                            try {

                                // If setBitmap throws IOException, the failure is printed and
                                // toasted.
                                wallpaperManager.setBitmap(newbitmap);
                                wallpaperManager.setWallpaperOffsetSteps(1f, 1f);
                                Toast.makeText(mContext_destiney_wallpapers_.getApplicationContext(), "Set Wallpaper", Toast.LENGTH_LONG).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext_destiney_wallpapers_.getApplicationContext(), "Wallpaper Not Set", Toast.LENGTH_LONG).show();
                            }
                        }else{

                            Toast.makeText(mContext_destiney_wallpapers_.getApplicationContext(), "Please Allow Perrmissions", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    }
}
