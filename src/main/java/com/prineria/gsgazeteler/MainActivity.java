/*
 * Shows a tab per day of the current year and opens on today's page once setup completes. Day
 * dates are built on a background AsyncTask, and its result creates the pager adapter and tabs on
 * the UI thread. A posted runnable then swaps in custom tab views and messages the handler. The
 * handler finds today's position on a worker thread and, on reply, selects that page, reveals the
 * content and loads a banner ad.
 */
package com.prineria.gsgazeteler;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity {

    public static final int MSG_TAB_FINISHED = 0;
    public static final int MSG_POSITION_FOUND = 1;

    LinearLayout containerLayout;

    DatesViewPagerAdapter datesViewPagerAdapter;
    ViewPager viewPager;
    TabLayout tabLayout;
    RelativeLayout contentLayout;

    @Override
    public void onCreateFinished(Bundle savedInstanceState) {

        setContentView(R.layout.activity_main);

        containerLayout = (LinearLayout) findViewById(R.id.containerLayout);
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);

        hideActionBar();

        new InitTask().execute();

    }

    private class InitTask extends AsyncTask<Void, Void, List<Date>>{

        @Override
        protected void onPostExecute(List<Date> dates) {
            super.onPostExecute(dates);

            viewPager = (ViewPager) findViewById(R.id.viewPager);
            datesViewPagerAdapter = new DatesViewPagerAdapter(
                    getSupportFragmentManager(), MainActivity.this, dates);
            viewPager.setAdapter(datesViewPagerAdapter);

            tabLayout = (TabLayout) findViewById(R.id.tabLayout);
            tabLayout.setupWithViewPager(viewPager);

            // Posting queues this on the UI thread to run after the current work, once
            // setupWithViewPager has created the tabs.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {


                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        tab.setCustomView(datesViewPagerAdapter.getTabView(i));
                    }

                    // The handler starts looking up today's position only after every tab has its
                    // custom view.
                    handler.sendEmptyMessage(MSG_TAB_FINISHED);
                }
            });

        }

        @Override
        protected List<Date> doInBackground(Void... voids) {
            return Utils.getDaysOfYear();
        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it is bound
     * to the main looper and handleMessage runs on the UI thread.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_TAB_FINISHED:
                    // Today's position is computed off the UI thread and sent back as a boxed
                    // Integer in a MSG_POSITION_FOUND message, because the view changes below must
                    // run on the UI thread.
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int position = datesViewPagerAdapter.getCurrentDayPosition();
                            Message msg = new Message();
                            msg.obj = position;
                            msg.what = MSG_POSITION_FOUND;
                            handler.sendMessage(msg);
                        }
                    });
                    t.start();
                    break;
                case MSG_POSITION_FOUND:
                    int position = (Integer)msg.obj;
                    viewPager.setCurrentItem(position);
                    showActionBar();
                    // Resource id 0 removes the container's background before the hidden content
                    // layout is made visible.
                    containerLayout.setBackgroundResource(0);
                    contentLayout.setVisibility(View.VISIBLE);
                    AdView mAdView = (AdView) findViewById(R.id.adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                    break;
            }
        }
    };



}
