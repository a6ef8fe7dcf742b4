/*
 * Drives GalleryActivity and its pages against the test panel. open() sets the api/articlegallery
 * answer, starts the activity with a gallery id and waits for the loading bar to go; shownPage()
 * then builds the first page and waits for its footer. The tests check several things: that taps
 * in today's list start GalleryActivity with that id, that only entries with a resim field become
 * pages, the texts for an empty answer and a failing server, and that share and download write a
 * non-empty .jpg under GSGazeteler.
 */
package com.prineria.gsgazeteler;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening a newspaper, its pages, and sharing and downloading a page.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    /**
     * The answer is set before the activity is built, so a request made during setup() already
     * finds it. The wait only looks for the loading bar to turn GONE, so it serves for success,
     * empty and failing answers alike.
     */
    static GalleryActivity open(int galleryId, int status, String answer) throws Exception {
        TestPanel.answer("api/articlegallery", status, answer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra(GalleryActivity.EXTRA_GALLERY_ID, galleryId);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        AppScreen.idleUntil(() -> activity.loadingBar.getVisibility() == View.GONE);
        return activity;
    }

    /**
     * The pager's current page, once its image is in.
     */
    static GalleryFragment shownPage() throws Exception {
        GalleryActivity activity = open(7, 200, "[{\"resim\":\"images/page1.png\"},{\"resim\":\"images/page2.png\"}]");
        // instantiateItem at position 0 returns the adapter's fragment for the first page, whose
        // views the tests then read.
        GalleryFragment page = (GalleryFragment) activity.galleryViewPagerAdapter.instantiateItem(activity.galleryViewPager, 0);
        // The test waits for the footer rather than the drawable because the page shows the footer
        // after its image is in.
        AppScreen.idleUntil(() -> page.footerLayout.getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void tappingACoverOrARowOpensThatNewspaper() throws Exception {
        // The two entries use NewspapersTest.ENTRY with ids 41 and 42, so each row's tap can be
        // told apart by the id it passes.
        TestPanel.answer("api/arsiv", 200, "[" + String.format(NewspapersTest.ENTRY, 41, "Birinci") + ","
                + String.format(NewspapersTest.ENTRY, 42, "İkinci") + "]");
        MainActivity activity = AppScreen.startMain();
        RecyclerView list = (RecyclerView) AppScreen.todaysPage(activity).findViewById(R.id.galleryView);

        list.getChildAt(0).findViewById(R.id.coverImage).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(41, opened.getIntExtra(GalleryActivity.EXTRA_GALLERY_ID, 0));

        // The second row is tapped on its container rather than its cover, and this must also
        // start GalleryActivity, here with 42.
        list.getChildAt(1).findViewById(R.id.containerLayout).performClick();
        assertEquals(42, shadowOf(activity).getNextStartedActivity().getIntExtra(GalleryActivity.EXTRA_GALLERY_ID, 0));
    }

    @Test
    public void showsOnePageForEachImage() throws Exception {
        // The middle object has no resim field, so three entries give two pages.
        GalleryActivity activity = open(5, 200, "[{\"resim\":\"images/page1.png\"},{\"yok\":1},{\"resim\":\"images/page3.png\"}]");
        assertEquals(View.VISIBLE, activity.galleryViewPager.getVisibility());
        assertEquals(2, activity.galleryViewPager.getAdapter().getCount());
        assertEquals(View.GONE, activity.galleryNotFound.getVisibility());
    }

    @Test
    public void noPagesOrAFailingServerShowTheirTexts() throws Exception {
        GalleryActivity empty = open(6, 200, "[]");
        assertEquals(View.VISIBLE, empty.galleryNotFound.getVisibility());
        assertEquals(empty.getString(R.string.gallery_not_found), empty.galleryNotFound.getText().toString());
        assertEquals(View.GONE, empty.galleryViewPager.getVisibility());

        // A 500 status with an empty body must give the server problem text, not the not-found
        // text.
        GalleryActivity failed = open(8, 500, "");
        assertEquals(View.VISIBLE, failed.galleryNotFound.getVisibility());
        assertEquals(failed.getString(R.string.server_problem), failed.galleryNotFound.getText().toString());
    }

    @Test
    public void aPageShowsItsImageAndThenItsFooter() throws Exception {
        GalleryFragment page = shownPage();
        assertNotNull(page.galleryView.getDrawable());
        assertEquals(View.VISIBLE, page.footerLayout.getVisibility());
    }

    @Test
    public void shareWritesTheImageAndOffersIt() throws Exception {
        GalleryFragment page = shownPage();
        page.getView().findViewById(R.id.shareButton).performClick();

        // The share button starts a chooser. The share intent itself is inside it under
        // EXTRA_INTENT, typed image/jpeg, and it points at the saved file through EXTRA_STREAM.
        Intent chooser = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertSavedImage((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void downloadWritesTheImageAndAsksForAScan() throws Exception {
        GalleryFragment page = shownPage();
        page.getView().findViewById(R.id.downloadButton).performClick();

        assertEquals("Resim kaydedildi.", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The scan request is taken to be the latest broadcast, so any broadcast sent after it
        // would make this check fail.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertSavedImage(scan.getData());
    }

    /**
     * The file must sit directly inside GSGazeteler on external storage, end in .jpg and be
     * non-empty.
     */
    static void assertSavedImage(Uri uri) {
        File file = new File(uri.getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "GSGazeteler"), file.getParentFile());
        assertTrue(file.getName().endsWith(".jpg"));
        assertTrue(file.length() > 0);
    }
}
