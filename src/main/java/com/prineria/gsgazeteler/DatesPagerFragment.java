/*
 * Shows the newspapers the server returns for one day as a horizontally scrolling list.
 * newInstance stores the day and the following day as yyyy-MM-dd strings in the arguments.
 * onCreateView reads them back, fills the archive URL template with both, and queues a Volley JSON
 * array request. On response, each object becomes a Gallery appended to the list shared with the
 * adapter, and the view swaps the loading bar for either the list plus a count or a not-found
 * message. On error, a server-problem message is shown instead.
 */
package com.prineria.gsgazeteler;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that displays news papers near the related date.
 */
public class DatesPagerFragment extends Fragment {

    /**
     * Argument keys; the values stored under them are already-formatted date strings, not Date
     * objects.
     */
    public static final String ARG_CURRENT_DATE = "current.date";
    public static final String ARG_NEXT_DATE = "next.date";

    ProgressBar loadingBar;
    RecyclerView galleryView;
    TextView newsPaperNotFound;
    TextView newsPaperCountTV;

    /**
     * List that holds selected news papers.
     */
    List<Gallery> galleryList;
    GalleryViewAdapter galleryViewAdapter;

    /**
     * Creates new fragment with its given parameters.
     *
     * @param currentDate Date of the news papers that will be displayed
     * @param nextDate Date which is next to currentDate. If you gave currentDate as 01.01.2016 then you should give 02.01.2016 to nextDate.
     * @return {@link DatesPagerFragment} which is configured with the parameters.
     */
    public static DatesPagerFragment newInstance(Date currentDate, Date nextDate) {
        // Uses the device default locale and time zone, so 1 March 2016 becomes 2016-03-01, the
        // form placed into the date and date2 query parameters.
        SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd");
        String currentDateStr = sdf.format(currentDate);
        String nextDateStr = sdf.format(nextDate);

        Bundle args = new Bundle();
        DatesPagerFragment fragment = new DatesPagerFragment();
        args.putString(ARG_CURRENT_DATE, currentDateStr);
        args.putString(ARG_NEXT_DATE, nextDateStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager, container, false);

        loadingBar = (ProgressBar) view.findViewById(R.id.loadingBar);
        newsPaperNotFound = (TextView) view.findViewById(R.id.newsPaperNotFound);
        galleryView = (RecyclerView) view.findViewById(R.id.galleryView);
        newsPaperCountTV = (TextView) view.findViewById(R.id.newsPaperCountTV);

        // A fresh list for each view creation; the adapter and the response handler below share
        // this one instance.
        galleryList = new ArrayList<>();
        galleryViewAdapter = new GalleryViewAdapter(getActivity(), galleryList);
        galleryView.setAdapter(galleryViewAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.scrollToPosition(0);
        galleryView.setLayoutManager(linearLayoutManager);

        String currentDateStr = getArguments().getString(ARG_CURRENT_DATE);
        String nextDateStr = getArguments().getString(ARG_NEXT_DATE);

        MyLog.log(String.format(Constants.URL_NEWSPAPERS, currentDateStr, nextDateStr));

        // The request is sent on every view creation, so a recreated view fetches the day's
        // newspapers again.
        JsonArrayRequest jsArrReq = new JsonArrayRequest(String.format(Constants.URL_NEWSPAPERS, currentDateStr, nextDateStr), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                MyLog.log(response.toString());

                //response holds galleries
                loadingBar.setVisibility(View.GONE);
                galleryView.setVisibility(View.VISIBLE);
                newsPaperCountTV.setVisibility(View.VISIBLE);

                // An object missing any of the six keys, or with a non-numeric id or to_galeri,
                // throws and is logged and skipped; the remaining objects still load.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject object = response.getJSONObject(i);

                        Gallery gallery = new Gallery();
                        gallery.setCoverImage(object.getString("kapak"));
                        gallery.setCreatedDate(object.getString("created_at"));
                        gallery.setUpdatedDate(object.getString("updated_at"));
                        gallery.setGalleryId(object.getInt("id"));
                        gallery.setNewspaper(object.getString("gazete"));
                        gallery.setToGallery(object.getInt("to_galeri"));

                        galleryList.add(gallery);
                    } catch (JSONException e) {
                        MyLog.log(e);
                    }
                }

                // Example: three valid objects give size 3, and the count text is formatted with
                // 3. An empty array, or one where every object failed to parse, hides the list and
                // shows the not-found view.
                if (galleryList.size() > 0) {
                    galleryViewAdapter.setGalleryList(galleryList);
                    newsPaperCountTV.setText(getString(R.string.news_paper_count, galleryList.size()));
                } else {
                    galleryView.setVisibility(View.GONE);
                    newsPaperNotFound.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingBar.setVisibility(View.GONE);
                newsPaperNotFound.setVisibility(View.VISIBLE);
                newsPaperNotFound.setText(getString(R.string.server_problem));
            }
        });
        // The request runs through the request queue obtained from GsHttpClient with the activity
        // as context.
        GsHttpClient.getInstance(getActivity()).getRequestQueue().add(jsArrReq);

        return view;
    }
}
