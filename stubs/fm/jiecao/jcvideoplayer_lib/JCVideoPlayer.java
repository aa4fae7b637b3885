/*
 * Working replacement of the video player view, handing on to android.widget.VideoView: field l is
 * its thumbnail, a(url, title) sets the stream and shows the title, a tap plays, and h() stops what
 * plays.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

public class JCVideoPlayer extends FrameLayout {
    private static VideoView playing;
    public ImageView l;
    private final VideoView video;
    private final TextView title;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        l = new ImageView(context);
        l.setScaleType(ImageView.ScaleType.CENTER_CROP);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x99000000);
        addView(video, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(l, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(title, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setOnClickListener(v -> {
            l.setVisibility(GONE);
            video.start();
            playing = video;
        });
    }

    public void a(String url, String videoTitle) {
        video.setVideoPath(url);
        title.setText(videoTitle);
    }

    public static void h() {
        if (playing != null) {
            playing.stopPlayback();
            playing = null;
        }
    }
}
