package com.prineria.gsgazeteler;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the start and the tests share: waiting for the app as a device would, and finding today's page.
 */
public class AppScreen {

    /**
     * Runs the main looper until done holds, for ten seconds at most, while Volley and Picasso
     * work on their own threads.
     */
    public static boolean idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Starts the app's launcher activity and waits until today's page has the panel's answer.
     */
    public static MainActivity startMain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> todaysPage(activity) != null);
        return activity;
    }

    /**
     * The view of today's DatesPagerFragment once it has its answer, else null.
     */
    public static View todaysPage(MainActivity activity) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments == null ? new ArrayList<Fragment>() : fragments) {
            if (fragment != null && fragment.getView() != null
                    && today.equals(fragment.getArguments().getString(DatesPagerFragment.ARG_CURRENT_DATE))
                    && fragment.getView().findViewById(R.id.loadingBar).getVisibility() == View.GONE) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * The text of a page's TextView while it shows, else null.
     */
    public static String text(View page, int id) {
        TextView view = (TextView) page.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /**
     * The newspaper names that a day's list shows, each followed by ';'.
     */
    public static String names(View page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.galleryView);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.newsPaperName)).getText()).append(';');
        }
        return names.toString();
    }
}
