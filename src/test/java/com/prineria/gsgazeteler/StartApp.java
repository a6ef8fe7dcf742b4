/*
 * Drives the app once the way a device would, checking nothing. It starts MainActivity and prints
 * the tab count and the selected tab's day. It then prints either the not-found text or the count
 * and names, and finally renders the whole window to a PNG. NATIVE graphics mode makes draw
 * produce real pixels for that image.
 */
package com.prineria.gsgazeteler;

import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The device's part of a start: launches MainActivity, waits until the day's page has its answer,
 * prints what the screen shows and writes it to target/screen.png. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppScreen.startMain();
        View page = AppScreen.todaysPage(activity);
        TabLayout tabs = activity.tabLayout;
        System.out.println(tabs.getTabCount() + " tabs; selected: " + tabText(tabs.getTabAt(tabs.getSelectedTabPosition())));
        // page is null when the answer did not come within the wait; the tab line and the
        // screenshot are made all the same.
        if (page != null) {
            String notFound = AppScreen.text(page, R.id.newsPaperNotFound);
            String count = AppScreen.text(page, R.id.newsPaperCountTV);
            if (notFound != null) System.out.println(notFound);
            if (count != null) {
                RecyclerView list = (RecyclerView) page.findViewById(R.id.galleryView);
                ImageView cover = (ImageView) list.getChildAt(0).findViewById(R.id.coverImage);
                // This waits until Picasso has put its own drawable into the first cover, so the
                // image is in before the screen is drawn.
                AppScreen.idleUntil(() -> cover.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
                System.out.println(count + ": " + AppScreen.names(page));
            }
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, which setup() has already laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Joins day number, day name and month from a tab's custom view with spaces, for example "01
     * CUM OCAK".
     */
    static String tabText(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        return ((TextView) v.findViewById(R.id.dayNumberView)).getText() + " "
                + ((TextView) v.findViewById(R.id.dayView)).getText() + " "
                + ((TextView) v.findViewById(R.id.monthView)).getText();
    }
}
