/*
 * Holds one drawable resource id, set at construction and read by the adapter during binding.
 */
package com.dalsator.destiney_wallpapers;

public class ImgObj {

    private  int imgSrc_destiney_wallpapers_;

    public ImgObj(int imgSrc) {

        this.imgSrc_destiney_wallpapers_ = imgSrc;
    }

    public int getimgSrc_destiney_wallpapers_() {
        return imgSrc_destiney_wallpapers_;
    }
}
