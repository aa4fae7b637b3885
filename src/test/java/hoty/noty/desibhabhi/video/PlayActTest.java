package hoty.noty.desibhabhi.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayActTest extends ServerTest {
    private ActivityController<PlayAct> play(String id) throws Exception {
        PlayAct.videoLink = base + "/watch?v=" + id;
        PlayAct.videoTitle = "Morning Walk";
        PlayAct.videoThumb = base + "/files/placeholder.png";
        ActivityController<PlayAct> controller = Robolectric.buildActivity(PlayAct.class).setup();
        waitFor(() -> !controller.get().progressDialog.isShowing());
        return controller;
    }

    @Test
    public void playsTheExact720pStreamWithItsTitleAndThumbnail() throws Exception {
        ActivityController<PlayAct> controller = play("1");
        PlayAct activity = controller.get();
        assertFalse(activity.progressDialog.isShowing());
        VideoView video = (VideoView) activity.player.getChildAt(0);
        assertEquals(base + "/files/1-720.mp4", shadowOf(video).getVideoPath());
        assertEquals("Morning Walk", ((TextView) activity.player.getChildAt(2)).getText().toString());
        waitFor(() -> activity.player.thumbImageView.getDrawable() != null);
        assertNotNull(activity.player.thumbImageView.getDrawable());

        activity.player.performClick();
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        controller.pause();
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void aVideoWithNoStreamShowsAnError() throws Exception {
        PlayAct activity = play("none").get();
        assertEquals("Error in Playing !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((VideoView) activity.player.getChildAt(0)).getVideoPath());
    }

    @Test
    public void backClosesThePlayerThroughTheInterstitial() throws Exception {
        PlayAct activity = play("2").get();
        activity.onBackPressed();
        assertFalse(activity.interstitialAd.isLoaded());
        assertTrue(activity.isFinishing());
    }
}
