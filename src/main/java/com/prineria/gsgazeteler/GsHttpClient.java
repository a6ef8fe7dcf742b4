package com.prineria.gsgazeteler;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Holds the one Volley request queue that the app's requests share.
 */
public class GsHttpClient {

    private static GsHttpClient instance;
    private RequestQueue requestQueue;

    private GsHttpClient(Context context) {
        // Built on HttpURLConnection alone, as Volley.newRequestQueue does on every SDK the app runs
        // on, without that method's reference to the legacy Apache client.
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }

    public static synchronized GsHttpClient getInstance(Context context) {
        if (instance == null)
            instance = new GsHttpClient(context);
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
