/*
 * Turns a list of Apps into RecyclerView cards built entirely in code, each showing an icon
 * downloaded from a URL above a title of at most two lines. The constructor measures the screen
 * once, and onCreateViewHolder uses its height to pick card, image and spinner sizes, storing them
 * and a new card in adapter fields. The ViewHolder constructor then reads those same fields to
 * assemble the card, so a holder has to be created right after onCreateViewHolder fills them.
 * onBindViewHolder sets the title and starts a DownloadImageTask, which fetches the icon on a
 * background thread and shows it on the UI thread.
 */
package belvinex.justinappwall.mmsdk.moreapps;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import belvinex.justinappwall.mmsdk.model.Apps;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder>
{

    Activity activity;
    String Appname;
    private LayoutInflater inflater;
    Apps currentPost;
    private List<Apps> homeList;
    /**
     * Screen size in pixels, read once at construction; only height is used to choose size tiers.
     */
    int width;
    int height;
    /**
     * Card under construction: set in onCreateViewHolder and filled by the ViewHolder constructor,
     * so each new holder replaces it.
     */
    CardView cv;
    /**
     * paramsm sizes the card and paramsmImg the icon; pbparams sizes the spinner and paramsmText
     * the title. They are rebuilt on every onCreateViewHolder call before the new holder uses
     * them.
     */
    LinearLayout.LayoutParams paramsm,paramsmImg;
    RelativeLayout.LayoutParams pbparams,paramsmText;

    protected MoreAppsAdapter(Activity context, List<Apps> homeList) {
        activity=context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        this.homeList = homeList;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        cv = new CardView(activity);

            // card, image and progress sizes depend on the screen height
            if(height<=900)

            {
                // Heights up to 900 get the smallest tier: a 200px card holding a 140px image,
                // with the rest left for the title.
                paramsm = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        200);
                paramsm.setMargins(5, 5, 5, 10);

                pbparams =new RelativeLayout.LayoutParams(70, 70);

                paramsmImg = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        140);
                paramsmImg.setMargins(0, 0, 0, 0);
                paramsmText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

            }

            else if(height>900 && height<=1280)
                {
                    // Example: a 1280px-high screen lands here, giving a 280px card, a 210px image
                    // and a 90px spinner.
                    paramsm = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            280);
                    paramsm.setMargins(8, 8, 8, 16);
                    pbparams =new RelativeLayout.LayoutParams(90,90);
                    paramsmImg = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            210);
                    paramsmImg.setMargins(0, 0, 0, 0);
                    paramsmText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                }
            else if(height>1280 && height<=1920)
            {
                paramsm = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        400);

                paramsm.setMargins(12, 12, 12, 24);

                pbparams =new RelativeLayout.LayoutParams(120,120);

                paramsmImg = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        280);
                paramsmImg.setMargins(0, 0, 0, 0);
                paramsmText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

            }

            else
            {
                // Above 1920 the card and spinner match the previous tier and only the image
                // grows, to 300px.
                paramsm = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        400
                );

                paramsm.setMargins(12, 12, 12, 24);
                pbparams =new RelativeLayout.LayoutParams(120,120);
                paramsmImg = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        300);
                paramsmImg.setMargins(0, 0, 0, 0);
                paramsmText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

            }
        // Set after the branches because each branch creates a fresh params object.
        paramsm.gravity = Gravity.CENTER_VERTICAL;
        cv.setCardBackgroundColor(Color.parseColor("#fafafa"));
        cv.setClickable(true);
        cv.setFocusable(true);
        cv.setLayoutParams(paramsm);

        // The ViewHolder constructor reads cv and the params chosen above, so it must run after
        // them.
        return new MoreAppsAdapter.ViewHolder(cv);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        // Held in an adapter field that the next bind overwrites, so it is valid only during this
        // call.
        currentPost = homeList.get(position);
        holder.TV_Title.setText(currentPost.getAppName());
        holder.imageView.setTag(currentPost.getAppIcon());
        holder.TV_Title.setTag(position);
        holder.linearLayout.setTag(position);
        holder.imageView.setTag(position);


        // Each bind starts a new download of this item's icon URL and shows the holder's spinner
        // until the bitmap arrives.
        new DownloadImageTask(holder.imageView, holder.pb).execute(homeList.get(position).getAppIcon());

            for (int i=0; i<=homeList.size();i++)
            {
                if(i==homeList.size())
                {
                    holder.pb.setVisibility(View.GONE);
                }

            }

    }
    @Override
    public int getItemCount() {

        // A null list is treated as empty rather than failing.
        return (null != homeList ? homeList.size() : 0);
    }


    /**
     * Non-static so it can use the adapter's activity, height, cv and shared layout params.
     */
    class ViewHolder extends RecyclerView.ViewHolder  {
        TextView TV_Title;
        ImageView imageView;
        ProgressBar pb;
        /**
         * Created during field initialisation, before the constructor body runs, using the
         * adapter's activity.
         */
        LinearLayout linearLayout = new LinearLayout(activity);

        public ViewHolder(View itemView) {
            super(itemView);
            LinearLayout.LayoutParams paramsml = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The image area is stacked above the title area.
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            paramsml.gravity = Gravity.CENTER;
            linearLayout.setLayoutParams(paramsml);

            // rl holds the spinner and the icon in the same space. The spinner is added first, so
            // the icon is drawn over it.
            RelativeLayout rl = new RelativeLayout(activity);
            RelativeLayout.LayoutParams r1params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            r1params.addRule(RelativeLayout.RIGHT_OF);
            rl.setGravity(Gravity.CENTER_HORIZONTAL);
            rl.setLayoutParams(r1params);
            pb = new ProgressBar(activity);
            pbparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            pbparams.addRule(RelativeLayout.END_OF);
            pb.setLayoutParams(pbparams);

            imageView = new ImageView(activity);
            paramsmImg.gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(paramsmImg);

            rl.addView(pb);
            rl.addView(imageView);


            // rlText holds the title and is pinned to the bottom of its parent with a 9px bottom
            // margin.
            RelativeLayout rlText = new RelativeLayout(activity);
            RelativeLayout.LayoutParams paramsmlRel = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsmlRel.setMargins(0, 0, 0, 9);
            paramsmlRel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlText.setLayoutParams(paramsmlRel);

            TV_Title = new TextView(activity);
            paramsmText.addRule(RelativeLayout.CENTER_IN_PARENT);
            TV_Title.setGravity(Gravity.CENTER);
            TV_Title.setTextColor(Color.parseColor("#717171"));
            TV_Title.setTypeface(Typeface.SERIF);
            TV_Title.setSingleLine(false);
            TV_Title.setMaxLines(2);
            // TextView applies this filter to setText as well, so app names longer than 30
            // characters are cut before the two-line limit applies.
            TV_Title.setFilters( new InputFilter[] { new InputFilter.LengthFilter(30) });
            TV_Title.setLayoutParams(paramsmText);
            // Text size in sp by height tier; for example, 1080 gives 12. Heights above 1920 match
            // no branch and keep the TextView default.
            if(height<=800)
            {
                TV_Title.setTextSize(11);
            }
            else if(height>800 && height<=1280)
            {
                TV_Title.setTextSize(12);
            }
            else if(height>1280 && height<=1920)
            {
                TV_Title.setTextSize(12.5f);
            }
            rlText.addView(TV_Title);

            linearLayout.addView(rl);
            linearLayout.addView(rlText);
            // Attaches the finished layout to the card created by the onCreateViewHolder call that
            // made this holder.
            cv.addView(linearLayout);

        }

    }

    /**
     * Fetches one bitmap from a URL in the background, then puts it in the given ImageView and
     * hides the given spinner.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;
        ProgressBar pb;

        public DownloadImageTask(ImageView bmImage, ProgressBar pb) {
            this.bmImage = bmImage;
            this.pb = pb;
            // Runs on the caller's thread, so the spinner is visible before any download begins.
            pb.setVisibility(View.VISIBLE);
        }

        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is used.
            String urldisplay = urls[0];
            Bitmap mIcon = null;
            try {
                // Any failure (bad URL, network or I/O) is caught and logged, leaving mIcon null.
                // decodeStream also returns null when the data is not an image.
                InputStream in = new java.net.URL(urldisplay).openStream();
                mIcon = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return mIcon;
        }

        protected void onPostExecute(Bitmap result) {
            // Runs on the UI thread. The spinner is hidden whether or not the download worked, and
            // a null result clears the image.
            pb.setVisibility(View.GONE);
            bmImage.setImageBitmap(result);
        }
    }

}
