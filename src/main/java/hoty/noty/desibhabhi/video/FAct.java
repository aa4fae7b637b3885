/*
 * Runs the home screen: a native banner, one shared interstitial ad, and a grid of other apps
 * fetched from a server. LoadAppsTask calls fetchApps on a worker thread. fetchApps decodes the
 * request URL with the signing-certificate digest from getAppSignature, posts the package name,
 * and stores the parsed AppInfo entries in the static AppInfo.apps list. When the task finishes,
 * the grid adapter is built from that list. The button and the back key share the interstitial,
 * and they set nextAction before showing it so that onAdClosed knows whether to open SAct or to
 * ask about exiting.
 */
package hoty.noty.desibhabhi.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSdk;
import unnamed.AppGridAdapter;
import unnamed.Endpoints;
import unnamed.KeyDecoder;
import unnamed.SessionTracker;

public class FAct extends Activity {
    private ArrayList<AppInfo> apps;
    /**
     * The tracker is resumed in onResume and paused in onPause, so its calls always come in
     * matching pairs with the activity's visibility.
     */
    private SessionTracker sessionTracker = new SessionTracker(this);
    /**
     * This is the step to run when the interstitial closes: 1 opens SAct and 2 shows the exit
     * dialog. Any other value does nothing. It must be set before show(), because onAdClosed reads
     * it later.
     */
    int nextAction = 1;

    GridView gridView;

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdSdk.init(this, getResources().getString(R.string.applicaton_id), true);
        setContentView(R.layout.fact);

        // A thread policy built with permitAll turns off StrictMode detection on the calling
        // thread, which here is the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        apps = new ArrayList<AppInfo>();

        gridView = findViewById(R.id.list);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes the static AppInfo.apps list, which is the same list handed
                // to the adapter in onPostExecute, so a tapped cell maps to the entry it shows.
                openMarket(AppInfo.getApps().get(position).getApplicationName(), AppInfo.getApps()
                        .get(position).getAppId());
            }
        });

        // Without a connection at creation the fetch is never started and the grid gets no
        // adapter; nothing in this screen tries again until the activity is created anew.
        if (isNetworkAvailable()) {
            new LoadAppsTask().execute();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // The listener reads nextAction when the ad closes, not when it is set up, so the value
        // last written by btnClick or onBackPressed decides the step.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (nextAction == 1) {
                    startActivity(new Intent(FAct.this, SAct.class));
                }
                if (nextAction == 2) {
                    showExitDialog();
                }
            }
        });


        NativeExpressAdView adView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }

    /**
     * Requests a fresh interstitial. onResume calls this only when none is loaded, so after an ad
     * has been shown and closed, the next resume asks for a new one.
     */
    private void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Setting nextAction to 1 routes the ad's close to SAct. Without a connection only a toast
     * appears and the screen does not change, even if an ad is loaded.
     */
    public void btnClick(View view) {
        nextAction = 1;
        if (isNetworkAvailable()) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                startActivity(new Intent(FAct.this, SAct.class));
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please start internet connection.", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sessionTracker.resume();

        // The check keeps a loaded but unshown ad from being replaced by a new request on every
        // resume.
        if (!interstitialAd.isLoaded()) {
            loadAdRequest();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        sessionTracker.pause();

    }


    @Override
    public void onBackPressed() {
        // Setting this first lets onAdClosed show the exit dialog once the ad is dismissed.
        nextAction = 2;
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            showExitDialog();
        }
    }

    /**
     * Returns false when there is no active network: getActiveNetworkInfo then returns null, and
     * the resulting exception is swallowed, leaving the flag false.
     */
    private boolean isNetworkAvailable() {
        boolean wifiDataAvailable = false;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            wifiDataAvailable = conMgr.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return wifiDataAvailable;
    }

    /**
     * "yes" finishes the activity. "no" has an empty handler, so the dialog just closes and the
     * screen stays.
     */
    private void showExitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Do you want to exit ?").setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                }
        ).setNegativeButton("no", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * A plain record of one listed app (name, store id and link). The static apps list is shared
     * state: fetchApps replaces it, and the grid adapter and click handler read it.
     */
    public static class AppInfo {
        String applicationName = "";
        String appId = "";
        String link = "";
        /**
         * It starts empty, so reads made before any fetch succeeds see an empty list rather than
         * null.
         */
        public static ArrayList<AppInfo> apps = new ArrayList<AppInfo>();

        public String getApplicationName() {
            return applicationName;
        }

        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public static ArrayList<AppInfo> getApps() {
            return apps;
        }

        public static void setApps(ArrayList<AppInfo> apps) {
            AppInfo.apps = apps;
        }

    }


    // Base64 of the MD5 digest of the signing certificate, used as the decoding key
    private String getAppSignature() {
        // If the package lookup or digest throws, the empty starting value is what gets returned.
        String sig = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(signature.toByteArray());

                // Each pass overwrites sig, so with several signers only the last certificate
                // counts. Base64.DEFAULT ends the output with a newline, and the trim below
                // removes it. A 16-byte MD5 digest becomes 24 Base64 characters.
                sig = new String(Base64.encode(md.digest(), Base64.DEFAULT));

            }
            sig = sig.trim();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sig;
    }

    /**
     * Runs on LoadAppsTask's worker thread, since the HTTP call blocks. It expects JSON shaped as
     * success plus arrlist, with each entry holding application, app_id and link. Only success ==
     * 1 replaces AppInfo.apps. Any other value, a network error or a JSON error leaves the earlier
     * list in place.
     */
    public void fetchApps() {
        ArrayList<AppInfo> applicationsList = new ArrayList<AppInfo>();
        String url = null;
        String result = null;

        try {
            // The decoded base address is joined with the fixed path suffix to form the full
            // endpoint.
            url = KeyDecoder.decode(getAppSignature(), Endpoints.appsBase) + Endpoints.appsPath;
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("pid",getApplicationContext().getPackageName()));
            // The pair is sent as a form-encoded body, in the form pid=<package name>.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            result = EntityUtils.toString(httpEntity);

            JSONObject jObject = new JSONObject(result);
            // If the success key is missing, getInt throws JSONException, which is caught at the
            // end, so no list is published.
            int success = jObject.getInt("success");

            if (success == 1) {

                JSONArray jArray = jObject.getJSONArray("arrlist");

                // A missing key in any entry throws and ends the whole parse. Because setApps
                // comes after the loop, a partial list is never published.
                for (int i = 0; i < jArray.length(); i++) {

                    JSONObject jsonObject = jArray.getJSONObject(i);
                    String appName = jsonObject.getString("application");
                    String appId = jsonObject.getString("app_id");
                    String link = jsonObject.getString("link");

                    AppInfo appInfo = new AppInfo();
                    appInfo.setApplicationName(appName);
                    appInfo.setAppId(appId);
                    appInfo.setLink(link);
                    applicationsList.add(appInfo);
                }
                AppInfo.setApps(applicationsList);
            }

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } catch (JSONException e) {

        }
    }

    private void openMarket(String applicationName, String appId) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + appId)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id=" + appId)));
        }
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the UI thread, so the grid gets
     * its adapter only after fetchApps has returned.
     */
    class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... arg0) {
            fetchApps();
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The adapter gets whatever AppInfo.apps holds at this point: the new list if the
            // fetch succeeded, otherwise the previous or initial empty list.
            AppGridAdapter adapter = new AppGridAdapter(getApplicationContext(), AppInfo.getApps());

            gridView.setAdapter(adapter);
        }
    }

}
