/*
 * Plays the single video chosen in SAct, which passes it through the static videoLink, videoTitle
 * and videoThumb fields before starting this activity. playVideo shows a spinner that cannot be
 * cancelled, runs StreamExtractor on the link, and in its callback sets up the JCVideoPlayer with
 * the stream labelled 720p. Back shows the interstitial when one is loaded, and closing the ad
 * finishes the screen; otherwise back finishes it at once. Pausing releases every player.
 */
package hoty.noty.desibhabhi.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.HashMap;
import java.util.Map;

import unnamed.SessionTracker;
import unnamed.StreamExtractor;
import unnamed.StreamFile;

public class PlayAct extends Activity {
    JCVideoPlayer player;
    ProgressDialog progressDialog;
    private SessionTracker sessionTracker = new SessionTracker(this);
    /**
     * These fields are the handoff from SAct and must be set before the activity starts, since
     * onCreate reads them right away. They keep the last values between launches.
     */
    public static String videoLink = "";
    public static String videoTitle = "";
    public static String videoThumb = "";

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pact);

        player = findViewById(R.id.videoplayer);
        playVideo(videoLink);

        // Picasso loads the thumbnail in the background into the player's own thumbnail view.
        Picasso.with(this).load(videoThumb).into(player.thumbImageView);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the ad finishes the screen, so the back press that showed it still leads
                // out of the activity.
                finish();
            }
        });

        NativeExpressAdView adView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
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

    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    private void playVideo(String url) {
        // Because the dialog cannot be cancelled, it stays up until the extractor callback
        // dismisses it, which both of its branches do.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Playing Video ...");
        progressDialog.setMessage("Video in progress ...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {

            StreamExtractor ytEx = new StreamExtractor(this) {
                @Override
                public void onStreamsAvailable(String videoTitle, String downloadUrl, SparseArray<StreamFile> videoMap) {
                    if (videoMap == null) {
                        progressDialog.dismiss();
                        Toast.makeText(PlayAct.this, "Error in Playing !", Toast.LENGTH_LONG).show();
                    } else {
                        progressDialog.dismiss();
                        String displayText = "";
                        Map<String, String> detailMap = new HashMap<>();
                        for (int i = 0; i < videoMap.size(); i++) {
                            int tag = videoMap.keyAt(i);
                            StreamFile streamFile = videoMap.get(tag);
                            // A height of -1 marks an audio stream, as the label branch below
                            // treats it, and those are kept. Video streams below 360 are skipped,
                            // so 240 is dropped and 720 is kept.
                            if (streamFile.getFormat().getHeight() != -1 && streamFile.getFormat().getHeight() < 360) {
                                continue;
                            }
                            if (streamFile.getFormat().getHeight() != -1) {
                                // Builds a label such as "720p" for a 720-high stream or "Audio
                                // 128 kbit/s" for audio, then adds " dash" for DASH streams, which
                                // gives "720p dash".
                                displayText = streamFile.getFormat().getHeight() + "p";
                            } else {
                                displayText = "Audio " + streamFile.getFormat().getAudioBitrate() + " kbit/s";
                            }
                            if (streamFile.getFormat().isDash()) {
                                displayText += " dash";
                            }
                            // matches needs the whole label to equal "720p", so only a 720 stream
                            // that is not DASH qualifies. If several qualify, the last one wins;
                            // if none do, the player is never set up.
                            if (displayText.matches("720p")) {
                                player.setUp(streamFile.getUrl(), PlayAct.videoTitle);
                            }
                        }
                    }
                }
            };
            ytEx.setIncludeWebM(false);
            ytEx.setParseDashManifest(true);
            ytEx.execute(url);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The static release stops playback of any player when the screen leaves the
            // foreground. Exceptions are ignored.
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
        }
    }
}
