/* Working replacement of the stream extractor's stream: its URL and its format. */
package unnamed;

public class StreamFile {
    private final String url;
    private final Format format;

    public StreamFile(String url, Format format) {
        this.url = url;
        this.format = format;
    }

    public String getUrl() {
        return url;
    }

    public Format getFormat() {
        return format;
    }

    public static class Format {
        private final int height;
        private final int audioBitrate;
        private final boolean dash;

        /** height is -1 for an audio-only stream. */
        public Format(int height, int audioBitrate, boolean dash) {
            this.height = height;
            this.audioBitrate = audioBitrate;
            this.dash = dash;
        }

        public int getHeight() {
            return height;
        }

        public int getAudioBitrate() {
            return audioBitrate;
        }

        public boolean isDash() {
            return dash;
        }
    }
}
