package hoty.noty.desibhabhi.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SActTest extends ServerTest {
    private SAct startSAct() throws Exception {
        SAct activity = Robolectric.buildActivity(SAct.class).setup().get();
        waitFor(() -> activity.listView.getAdapter() != null);
        return activity;
    }

    @Test
    public void listsServedVideosWithTheirThumbnails() throws Exception {
        ListAdapter adapter = startSAct().listView.getAdapter();
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, null);
        assertEquals("City Lights", ((TextView) row.findViewById(R.id.mTitle)).getText().toString());
        ImageView thumb = row.findViewById(R.id.mVideoImg);
        waitFor(() -> thumb.getDrawable() != null);
        assertNotNull(thumb.getDrawable());
    }

    @Test
    public void emptyListShowsNoDataThatStartsNothing() throws Exception {
        Path data = Files.createTempDirectory("empty");
        Files.write(data.resolve("videos.tsv"), new byte[0]);
        server.stop(0);
        serve(data);
        SAct activity = startSAct();
        assertEquals(1, activity.listView.getAdapter().getCount());
        View row = activity.listView.getAdapter().getView(0, null, null);
        assertEquals("No Data", ((TextView) row.findViewById(R.id.mTitle)).getText().toString());
        row.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tappingAVideoOpensItsPlayerThroughTheInterstitial() throws Exception {
        SAct activity = startSAct();
        activity.listView.getAdapter().getView(1, null, null).performClick();
        assertEquals(base + "/watch?v=2", PlayAct.videoLink);
        assertEquals("City Lights", PlayAct.videoTitle);
        assertEquals(base + "/files/placeholder.png", PlayAct.videoThumb);
        assertFalse(activity.interstitialAd.isLoaded());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayAct.class.getName(), started.getComponent().getClassName());
    }
}
