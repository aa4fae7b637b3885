/*
 * Working replacement of the video player view, handing on to android.widget.VideoView: field
 * thumbImageView is its thumbnail, setUp(url, title) sets the stream and shows the title, a tap
 * plays, and releaseAllVideos() stops what plays.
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
    public ImageView thumbImageView;
    private final VideoView video;
    private final TextView title;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x99000000);
        addView(video, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(thumbImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(title, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setOnClickListener(v -> {
            thumbImageView.setVisibility(GONE);
            video.start();
            playing = video;
        });
    }

    public void setUp(String url, String videoTitle) {
        video.setVideoPath(url);
        title.setText(videoTitle);
    }

    public static void releaseAllVideos() {
        if (playing != null) {
            playing.stopPlayback();
            playing = null;
        }
    }
}
