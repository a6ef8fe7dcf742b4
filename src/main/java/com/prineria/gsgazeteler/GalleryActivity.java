/*
 * Shows the page images of one newspaper in a swipeable pager, set up in onCreateFinished with the
 * action bar hidden. The gallery id from the launching intent fills the gallery URL template. A
 * Volley request then fetches a JSON array whose objects each carry a resim path. The collected
 * paths feed a GalleryViewPagerAdapter. Afterwards the loading bar is hidden and either the pager,
 * a not-found message, or a server-problem message on error is shown.
 */
package com.prineria.gsgazeteler;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that displays to user when user open a news paper.
 */
public class GalleryActivity extends BaseActivity {

    public static String EXTRA_GALLERY_ID = "extra.gallery.id";

    ProgressBar loadingBar;
    ViewPager galleryViewPager;
    TextView galleryNotFound;

    public int galleryId;
    GalleryViewPagerAdapter galleryViewPagerAdapter;

    List<String> imageUrlList;

    @Override
    public void onCreateFinished(Bundle savedInstanceState) {

        setContentView(R.layout.activity_gallery);
        hideActionBar();

        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        galleryViewPager = (ViewPager) findViewById(R.id.viewPager);
        galleryNotFound = (TextView) findViewById(R.id.galleryNotFound);

        //Get gallery id that user wants to display.
        galleryId = getIntent().getExtras().getInt(EXTRA_GALLERY_ID);

        // The id is turned into text to fill the %s in the template; for example, id 42 gives a
        // URL ending in article_id=42.
        MyLog.log(String.format(Constants.URL_GALLERY, String.valueOf(galleryId)));

        //Create json array request to get selected news paper's images
        JsonArrayRequest jsArrReq = new JsonArrayRequest(String.format(Constants.URL_GALLERY, String.valueOf(galleryId)), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                //response contains images
                imageUrlList = new ArrayList<>();
                // Objects without a resim string are logged and skipped, so the list can be
                // shorter than the response array.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject object = response.getJSONObject(i);
                        imageUrlList.add(object.getString("resim"));
                    } catch (JSONException e) {
                        MyLog.log(e);
                    }
                }
                // The adapter is created only when at least one image path was read; an empty or
                // fully unparseable array leads to the not-found view instead.
                if (imageUrlList.size() > 0) {
                    galleryViewPagerAdapter = new GalleryViewPagerAdapter(getSupportFragmentManager(), imageUrlList);
                    galleryViewPager.setAdapter(galleryViewPagerAdapter);

                    loadingBar.setVisibility(View.GONE);
                    galleryViewPager.setVisibility(View.VISIBLE);
                } else {
                    loadingBar.setVisibility(View.GONE);
                    galleryViewPager.setVisibility(View.GONE);
                    galleryNotFound.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingBar.setVisibility(View.GONE);
                galleryNotFound.setVisibility(View.VISIBLE);
                galleryNotFound.setText(getString(R.string.server_problem));
            }
        });
        GsHttpClient.getInstance(this).getRequestQueue().add(jsArrReq);
    }
}
