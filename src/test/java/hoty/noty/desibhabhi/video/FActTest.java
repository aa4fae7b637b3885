package hoty.noty.desibhabhi.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FActTest extends ServerTest {
    @Before
    public void clearApps() {
        FAct.AppInfo.setApps(new ArrayList<FAct.AppInfo>());
    }

    private FAct startFAct() throws Exception {
        ActivityController<FAct> controller = Robolectric.buildActivity(FAct.class).setup();
        FAct activity = controller.get();
        waitFor(() -> activity.gridView.getAdapter() != null);
        return activity;
    }

    @Test
    public void homeGridShowsServedAppsAndKeepsThemWhenTheServerIsGone() throws Exception {
        FAct activity = startFAct();
        GridView grid = activity.gridView;
        assertEquals(3, grid.getAdapter().getCount());
        View item = grid.getAdapter().getView(1, null, grid);
        assertEquals("Daily Recipes", ((TextView) item.findViewById(R.id.appName)).getText().toString());

        server.stop(0);
        FAct again = startFAct();
        assertEquals(3, again.gridView.getAdapter().getCount());
    }

    @Test
    public void offlineTheGridIsNotFetched() throws Exception {
        offline();
        FAct activity = Robolectric.buildActivity(FAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(activity.gridView.getAdapter());
    }

    @Test
    public void tappingAnAppOpensItsStorePageOrTheWebPage() throws Exception {
        FAct activity = startFAct();
        activity.gridView.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.example.photoframes",
                shadowOf(activity).getNextStartedActivity().getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.example.travelnotes"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "web.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.gridView.performItemClick(null, 2, 2);
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void buttonOpensVideosThroughTheInterstitial() throws Exception {
        FAct activity = startFAct();
        assertTrue(activity.interstitialAd.isLoaded());
        activity.btnClick(null);
        assertFalse(activity.interstitialAd.isLoaded());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SAct.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void buttonOfflineShowsAToastAndStaysHome() throws Exception {
        FAct activity = startFAct();
        offline();
        activity.btnClick(null);
        assertEquals("Please start internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        FAct activity = startFAct();
        activity.onBackPressed();
        assertFalse(activity.interstitialAd.isLoaded());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
