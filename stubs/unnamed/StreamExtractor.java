/*
 * Working replacement of the stream extractor: an AsyncTask that reads a video link's watch page
 * from the stand-in server (its title and streams) and calls onStreamsAvailable on the main thread
 * with the streams keyed by itag, or with null when the page can't be read or lists no stream.
 * WebM streams are left out unless setIncludeWebM(true), DASH ones unless setParseDashManifest(true).
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class StreamExtractor extends AsyncTask<String, Void, SparseArray<StreamFile>> {
    private boolean includeWebM;
    private boolean parseDashManifest;
    private String title;
    private String url;

    public StreamExtractor(Context context) {
    }

    public void setIncludeWebM(boolean includeWebM) {
        this.includeWebM = includeWebM;
    }

    public void setParseDashManifest(boolean parseDashManifest) {
        this.parseDashManifest = parseDashManifest;
    }

    @Override
    protected SparseArray<StreamFile> doInBackground(String... urls) {
        url = urls[0];
        try (InputStream in = new URL(url).openStream()) {
            JSONObject page = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            title = page.getString("title");
            JSONArray streams = page.getJSONArray("streams");
            SparseArray<StreamFile> files = new SparseArray<StreamFile>();
            for (int i = 0; i < streams.length(); i++) {
                JSONObject stream = streams.getJSONObject(i);
                boolean dash = stream.getBoolean("dash");
                if ((stream.getBoolean("webm") && !includeWebM) || (dash && !parseDashManifest)) {
                    continue;
                }
                files.put(stream.getInt("itag"), new StreamFile(stream.getString("url"), new StreamFile.Format(
                        stream.getInt("height"), stream.getInt("audio_bitrate"), dash)));
            }
            return files.size() > 0 ? files : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(SparseArray<StreamFile> files) {
        onStreamsAvailable(title, url, files);
    }

    public abstract void onStreamsAvailable(String title, String url, SparseArray<StreamFile> files);
}
