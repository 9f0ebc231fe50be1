/*
 * Robolectric tests that drive the launcher's wallpaper grid and the Wallpapers_D pager, then
 * check what each screen shows and starts. Colours are compared by reading pixel (0,0) of the
 * decoded drawable resource and of the bitmap an ImageView or the wallpaper manager holds. Ads are
 * counted from the log lines that the StartAppAd stub writes under its tag. The first test builds
 * the grid and clicks a card, then checks the intent that click recorded. The second builds the
 * pager at page 3 and clicks its set-wallpaper button, first without and then with the wallpaper
 * permissions.
 */
package com.dalsator.destiney_wallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics give decoded bitmaps real pixels, which every colour comparison here relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpapersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The colour of wallpaper i's placeholder; each of the 25 has its own. */
    private int colour(int i) {
        // Index i maps straight to the name suffix, so wallpaper 3 resolves
        // "_destiney_wallpapers_wallpapers3".
        int id = context.getResources().getIdentifier("_destiney_wallpapers_wallpapers" + i, "drawable", context.getPackageName());
        return BitmapFactory.decodeResource(context.getResources(), id).getPixel(0, 0);
    }

    /**
     * The cast means a view showing any drawable other than a bitmap fails with ClassCastException
     * rather than a colour mismatch.
     */
    private static int shown(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static int adsShown() {
        // Each showAd call writes one line under this tag, so the line count equals the number of
        // ads shown.
        return ShadowLog.getLogsForTag("StartAppAd").size();
    }

    @Test
    public void launcherShowsTheGridAndACardOpensItsWallpaper() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class comes from the manifest's launch intent rather than being named.
        // setup() creates and resumes it, so the grid lays out and binds its visible cards.
        Activity list = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        RecyclerView grid = list.findViewById(R.id.wallpaperList_RV);
        StaggeredGridLayoutManager layout = (StaggeredGridLayoutManager) grid.getLayoutManager();
        assertEquals(2, layout.getSpanCount());
        assertEquals(StaggeredGridLayoutManager.HORIZONTAL, layout.getOrientation());
        assertEquals(25, grid.getAdapter().getItemCount());
        // Only cards attached after layout are checked, not all 25 items.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            assertEquals(colour(grid.getChildAdapterPosition(card)), shown(card.findViewById(R.id.listItem_IV_L)));
        }
        // Positions 0 to 5 are bound: only 0 shows an ad, and the click shows one more.
        assertEquals(1, adsShown());

        // Position 3 must be among the bound holders; otherwise the lookup returns null.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();

        assertEquals(2, adsShown());
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Wallpapers_D.class.getName(), open.getComponent().getClassName());
        // The -1 default makes a missing extra fail instead of matching.
        assertEquals(3, open.getIntExtra("position", -1));
    }

    @Test
    public void pagerOpensAtThePositionAndSetsThatWallpaperOnceAllowed() {
        Activity detail = Robolectric.buildActivity(Wallpapers_D.class, new Intent(context, Wallpapers_D.class).putExtra("position", 3)).setup().get();
        ViewPager2 pager = detail.findViewById(R.id.wpprDetail_VP2_destiney_wallpapers_);
        // ViewPager2 holds its pages in an inner RecyclerView, its first child, which is used to
        // reach individual page holders.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertEquals(3, pager.getCurrentItem());
        View page = pages.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(colour(3), shown(page.findViewById(R.id.iv_listD_L)));
        assertEquals(1f, page.getScaleY(), 0.001f);
        // The neighbouring page is drawn at 0.95 scale while the current page stays at 1.
        assertEquals(0.95f, pages.findViewHolderForAdapterPosition(4).itemView.getScaleY(), 0.001f);
        // Pages 0 to 6 are bound: 0 and 6 show an ad.
        assertEquals(2, adsShown());

        page.findViewById(R.id.setWallpaperBtn_listD_L).performClick();
        assertEquals("Please Allow Perrmissions", ShadowToast.getTextOfLatestToast());

        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER, Manifest.permission.SET_WALLPAPER_HINTS);
        // The rebind is handled on the main looper, so idling lets it finish before the holder is
        // looked up again.
        pager.getAdapter().notifyItemChanged(3);
        shadowOf(Looper.getMainLooper()).idle();
        pages.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.setWallpaperBtn_listD_L).performClick();

        assertEquals("Set Wallpaper", ShadowToast.getTextOfLatestToast());
        // The two clicks together added two ad lines to the two logged during binding.
        assertEquals(4, adsShown());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        assertEquals(display.widthPixels, wallpaper.getWidth());
        assertEquals(display.heightPixels, wallpaper.getHeight());
        // The wallpaper is sampled at the screen centre; on a 320×470 display that is (160, 235).
        assertEquals(colour(3), wallpaper.getPixel(display.widthPixels / 2, display.heightPixels / 2));
    }

    @Test
    public void pagerWithoutAPositionOpensAtPageOne() {
        Activity detail = Robolectric.buildActivity(Wallpapers_D.class).setup().get();
        // With no position extra, the pager lands on page 1, not 0.
        assertEquals(1, ((ViewPager2) detail.findViewById(R.id.wpprDetail_VP2_destiney_wallpapers_)).getCurrentItem());
    }
}
