/*
 * Shows other apps as a three-column grid under a banner ad, built from a photo set fetched over
 * HTTP. onCreate starts the banner load and queues a Volley GET. The response callback turns each
 * photo whose title splits into a name and a package id into a PhotoItem with an image URL, then
 * gives the list to PhotoAdapter. The adapter binds titles, Picasso-loaded images and colours
 * cycled from a resource array. Tapping an item opens the store page for its package. Failed
 * requests and unreadable JSON show the empty view in place of the grid.
 */
package org.teldenia.admodule;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreappsActivity extends AppCompatActivity {

    private LinearLayout adContainer;
    private AdView adView;
    TextView emptyView;
    ArrayList<PhotoItem> photos = new ArrayList<>();
    private RecyclerView recyclerView;
    private RequestQueue requestQueue;

    /**
     * Opens the activity whose fully qualified class name is stored in resources, then closes this
     * one. If that class cannot be found, only the stack trace is printed and this screen stays.
     */
    public void cancelclicked(View v) {
        try {
            startActivity(new Intent(this, Class.forName(getString(R.string.cancel_activity_class))));
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void exitclicked(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_moreapps);
        this.emptyView = (TextView) findViewById(R.id.empty_view);
        this.adContainer = (LinearLayout) findViewById(R.id.ad_container);
        this.adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // GONE removes the banner area, so a failed ad leaves no empty gap.
                MoreappsActivity.this.adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Reveals the banner area once an ad has arrived.
                MoreappsActivity.this.adContainer.setVisibility(View.VISIBLE);
            }
        });
        this.adView.loadAd(adRequest);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // GridLayoutManager extends LinearLayoutManager, so it fits this variable. A span count of
        // 3 gives three columns.
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // The screen size is read only for the log line below.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        Log.d("size", point.x + "x" + point.y);
        // Volley delivers both listeners on the main thread, so they may touch views directly.
        requestQueue = Volley.newRequestQueue(this);
        // Photo titles are expected as "<title>_<package id>"
        requestQueue.add(
                new StringRequest(Request.Method.GET, getString(R.string.photoset_api_base) + "/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=" + getString(R.string.photoset_id) + "&user_id=YOUR_FLICKR_USER_ID&format=json&nojsoncallback=1", new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response is expected in the form {photoset:{photo:[...]}}. A
                            // missing key throws JSONException, and the catch shows the empty
                            // view.
                            JSONArray jsonArray = new JSONObject(response).getJSONObject("photoset").getJSONArray("photo");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // The title is the text before the first underscore and the
                                // subtitle is the text between the first and second. For example,
                                // "Chess_com.example.chess" gives "Chess" and "com.example.chess".
                                // A photo whose title has no subtitle names no app and is skipped.
                                String[] titleParts = jsonObject.optString("title").split("_");
                                if (titleParts.length < 2) {
                                    continue;
                                }
                                // Parts after the second are ignored: "A_b_c" keeps "A" and "b".
                                // Because split drops trailing empty strings, "Chess_" yields one
                                // part and is skipped.
                                String title = titleParts[0];
                                String subtitle = titleParts[1];
                                // The URL is built from farm, server, id and secret. getString
                                // throws when id or secret is absent, which ends the loop in the
                                // catch, while optString turns a missing farm or server into empty
                                // text.
                                PhotoItem photoItem = new PhotoItem(title, subtitle, "https://farm" + jsonObject.optString("farm") + ".staticflickr.com/" + jsonObject.optString("server") + "/" + jsonObject.getString("id") + "_" + jsonObject.getString("secret") + "_b.jpg");
                                // Items are appended to the activity's list, and the adapter keeps
                                // that same list by reference.
                                MoreappsActivity.this.photos.add(photoItem);
                            }
                            // The adapter is set only after the whole array has been read, so a
                            // parse error leaves the grid without one.
                            PhotoAdapter photoAdapter = new PhotoAdapter(MoreappsActivity.this.photos);
                            MoreappsActivity.this.recyclerView.setAdapter(photoAdapter);
                            MoreappsActivity.this.recyclerView.scrollToPosition(1);
                            // An empty set shows emptyView in place of the grid.
                            if (MoreappsActivity.this.photos.size() > 0) {
                                MoreappsActivity.this.emptyView.setVisibility(View.GONE);
                                MoreappsActivity.this.recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                MoreappsActivity.this.emptyView.setVisibility(View.VISIBLE);
                                MoreappsActivity.this.recyclerView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MoreappsActivity.this.emptyView.setVisibility(View.VISIBLE);
                            MoreappsActivity.this.recyclerView.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        MoreappsActivity.this.emptyView.setVisibility(View.VISIBLE);
                        MoreappsActivity.this.recyclerView.setVisibility(View.GONE);
                        error.printStackTrace();
                    }
                })
        );
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads, which each creation starts anew
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action-bar Up button acts like Back; the super call still runs and its result is
        // returned.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * A value object for one grid entry. The subtitle holds the package id used when the item is
     * tapped.
     */
    public class PhotoItem {
        private String imageUrl;
        private String subtitle;
        private String title;

        public PhotoItem(String title, String subtitle, String imageUrl) {
            this.title = title;
            this.imageUrl = imageUrl;
            this.subtitle = subtitle;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getTitle() {
            return this.title;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView = null;
        private TextView titleView = null;

        private LinearLayout container;
        public PhotoViewHolder(View view) {
            super(view);
            if (view != null) {
                this.titleView = (TextView) view.findViewById(R.id.item_title);
                this.imageView = (ImageView) view.findViewById(R.id.item_image);
                // The adapter reads this field directly to set each item's background colour.
                container = (LinearLayout) view.findViewById(R.id.item_container);
            }
        }

        public ImageView getImageView() {
            return this.imageView;
        }

        public TextView getTitleView() {
            return this.titleView;
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {
        private List<PhotoItem> photos;

        public PhotoAdapter(List<PhotoItem> photos) {
            this.photos = photos;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return photos != null ? photos.size() : 0;
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder photoViewHolder, int i) {
            if (photos != null) {
                PhotoItem photoItem = photos.get(i);
                if (photoItem != null) {
                    photoViewHolder.getTitleView().setText(photoItem.getTitle());
                    photoViewHolder.getTitleView().setSelected(true);
                    // Picasso loads in the background into the recycled ImageView, so a holder
                    // that is bound again receives the new item's image.
                    Picasso.get().load(photoItem.getImageUrl()).into(photoViewHolder.getImageView());

                    // Colours cycle by position: with 4 colours, position 5 takes colour 1. Each
                    // entry must be a string that Color.parseColor accepts, or it throws
                    // IllegalArgumentException.
                    final String[] stringArray = getResources().getStringArray(R.array.item_colors);
                    photoViewHolder.container.setBackgroundColor(Color.parseColor(stringArray[i % stringArray.length]));
                    photoViewHolder.imageView.setBackgroundColor(Color.parseColor(stringArray[i % stringArray.length]));
                    // The package id travels on the view's tag, so the listener reads the id of
                    // whatever item is bound at tap time.
                    photoViewHolder.itemView.setTag(photoItem.getSubtitle());
                    photoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String appId = String.valueOf(view.getTag());
                            try {
                                // A market: URI needs an installed store app. Without one,
                                // ActivityNotFoundException falls through to the https store page.
                                MoreappsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
                            } catch (ActivityNotFoundException e) {
                                MoreappsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
                            }
                        }
                    });
                }
            }
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_moreapps, viewGroup, false));
        }
    }
}
