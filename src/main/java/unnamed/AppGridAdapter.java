package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import hoty.noty.desibhabhi.video.FAct;
import hoty.noty.desibhabhi.video.R;

/**
 * The home grid's adapter: each app's name, and its icon loaded from its link.
 */
public class AppGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<FAct.AppInfo> apps;

    public AppGridAdapter(Context context, ArrayList<FAct.AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.app_item, parent, false);
        FAct.AppInfo app = apps.get(position);
        ((TextView) vi.findViewById(R.id.appName)).setText(app.getApplicationName());
        Picasso.with(context).load(app.getLink()).into((ImageView) vi.findViewById(R.id.appIcon));
        return vi;
    }
}
