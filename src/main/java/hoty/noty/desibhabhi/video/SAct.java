/*
 * Lists videos fetched from a server and opens PlayAct for the one tapped. onCreate builds a
 * Volley POST whose URL is decoded with the signing-certificate digest, as in FAct, and fills
 * videoList from the response before attaching VideoAdapter to the list view. A row click copies
 * the video's link, title and thumbnail into PlayAct's static fields. It then shows the
 * interstitial if one is loaded, and its onAdClosed starts PlayAct; otherwise it starts PlayAct
 * directly. The request queue made in onCreate is stopped in onDestroy.
 */
package hoty.noty.desibhabhi.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.security.MessageDigest;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Endpoints;
import unnamed.KeyDecoder;
import unnamed.Video;

public class SAct extends Activity {
    InterstitialAd interstitialAd;
    ListView listView;
    RequestQueue requestQueue;

    ArrayList<Video> videoList = new ArrayList<Video>();

    int nextAction = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sact);

        listView = findViewById(R.id.mList);

        // The body stays an empty object, so the POST sends {}.
        JSONObject requestBody = new JSONObject();

        JsonObjectRequest jsonRequest = null;
        try {
            jsonRequest = new JsonObjectRequest(Request.Method.POST, KeyDecoder.decode(getAppSignature(), Endpoints.videosBase) + Endpoints.videosPath, requestBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.w("msg response ", response.toString());
                            try{
                                // Each entry of the val array must have id, video_title,
                                // video_link and thumb. A missing key throws and is logged.
                                // Entries read before that point stay in videoList, but the
                                // adapter is never attached because setAdapter follows the loop.
                                JSONArray jArray = response.getJSONArray("val");

                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jsonObject = jArray.getJSONObject(i);

                                    String id = jsonObject.getString("id");
                                    String title = jsonObject.getString("video_title");
                                    String link = jsonObject.getString("video_link");
                                    String thumb = jsonObject.getString("thumb");

                                    Video video = new Video();
                                    video.setId(id);
                                    video.setTitle(title);
                                    video.setLink(link);
                                    video.setThumb(thumb);
                                    // videoList is never cleared, so every response handled by
                                    // this activity instance adds to the same list.
                                    videoList.add(video);
                                }
                                VideoAdapter adapter = new VideoAdapter(SAct.this, videoList);
                                listView.setAdapter(adapter);
                            } catch (JSONException e) {

                                Log.w("msg json ", e.toString());
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.w("msg error  ", error.toString());
                        }
                    });
        } catch (Exception e1) {
            Log.w("msg er ", e1.toString());
            jsonRequest = null;
        }
        // A 50000 ms timeout with zero retries means one attempt; the backoff multiplier therefore
        // never comes into play.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jsonRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The click handler has already filled PlayAct's static fields before showing the
                // ad, so the started screen plays the tapped video.
                Intent moveTopScreen = new Intent(SAct.this, PlayAct.class);
                startActivity(moveTopScreen);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Each creation starts its own queue, so its dispatcher threads end with this screen.
        requestQueue.stop();
        super.onDestroy();
    }

    private void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!interstitialAd.isLoaded()) {
            loadAdRequest();
        }
    }

    /**
     * Builds a fresh row for each call. For an empty list it reports one item so that a single "No
     * Data" row appears; getItem and getItemId both return the position.
     */
    public class VideoAdapter extends BaseAdapter {
        private Activity activity;
        private LayoutInflater inflater = null;
        ArrayList<Video> videos;
        int position = 0;

        public VideoAdapter(Activity a, ArrayList<Video> videos) {
            activity = a;
            this.videos = videos;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            // For example, 0 videos gives a count of 1, and 5 videos gives 5.
            return videos.size() <= 0 ? 1 : videos.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {
            public TextView title;
            public ImageView thumb;
        }

        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {
            // convertView is not used, so every call inflates a new row and its holder is never
            // reused.
            View vi = inflater.inflate(R.layout.s_item, null);

            final ViewHolder holder = new ViewHolder();
            holder.title = vi.findViewById(R.id.mTitle);
            holder.thumb = vi.findViewById(R.id.mVideoImg);

            // The placeholder row gets no click listener, so tapping "No Data" does nothing.
            if (videos.size() <= 0) {
                holder.title.setText("No Data");
            } else {
                holder.title.setText(videos.get(index).getTitle());
                Picasso.with(SAct.this).load(videos.get(index).getThumb()).into(holder.thumb);

            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // These must be written before the ad or PlayAct is started, since PlayAct
                    // reads them in its onCreate.
                    PlayAct.videoLink = videos.get(index).getLink();
                    PlayAct.videoTitle = videos.get(index).getTitle();
                    PlayAct.videoThumb = videos.get(index).getThumb();

                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        Intent moveTopScreen = new Intent(SAct.this, PlayAct.class);
                        startActivity(moveTopScreen);
                    }

                }
            });
            }
            return vi;
        }
    }


    // Base64 of the MD5 digest of the signing certificate, used as the decoding key
    private String getAppSignature() {
        // As in FAct, if the lookup fails an empty string is returned.
        String sig = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(signature.toByteArray());

                // Each pass overwrites sig, so with several signers only the last certificate
                // counts. Base64.DEFAULT ends the output with a newline, which the trim below
                // removes. A 16-byte digest gives 24 characters.
                sig = new String(Base64.encode(md.digest(), Base64.DEFAULT));

            }
            sig = sig.trim();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sig;
    }

    @Override
    public void onBackPressed() {
        // Back here finishes directly and shows no ad, unlike the other screens.
        finish();
    }
}
