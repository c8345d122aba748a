/*
 * Builds a grid of app cards entirely in code and fills each with an app name and an icon fetched
 * from a URL. The constructor records the screen size. onCreateViewHolder picks card, image,
 * progress bar and title layout params from the screen height and stores them, along with the new
 * card, in fields. It then constructs a ViewHolder, whose constructor reads those same fields to
 * assemble the card's child views. onBindViewHolder sets the title and starts a DownloadImageTask,
 * which shows the holder's progress bar, loads the bitmap off the main thread, and then hides the
 * bar and shows the image.
 */
package belvinex.justinappwall.mmsdk.AppWall;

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

public class JustAppWallAdapter extends RecyclerView.Adapter<JustAppWallAdapter.ViewHolder> {

	/**
	 * Screen size in raw pixels from the default display, read once in the constructor; height
	 * chooses the size branch for both the cards and the title text.
	 */
	int width,height;
	/**
	 * These params are rebuilt on every onCreateViewHolder call and then read by the ViewHolder
	 * constructor, so they only describe the holder being created at that moment.
	 */
	LinearLayout.LayoutParams paramsm,paramsmImg;
	RelativeLayout.LayoutParams paramsmText,pbparams;



	String Appname;
	Activity c;
	/**
	 * Card most recently created; the ViewHolder constructor adds its content to this field, which
	 * works because onCreateViewHolder passes this same card as itemView.
	 */
	CardView cv;
	/**
	 * Item of the last bind call; only onBindViewHolder reads it.
	 */
	Apps currentPost;





	private LayoutInflater inflater;
	private List<Apps> homeList; 



	protected JustAppWallAdapter(Activity context, List<Apps> homeList) {
		c=context;
		Display display = c.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		width = size.x;
		height = size.y;

		this.homeList = homeList;
		inflater = LayoutInflater.from(context);


	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		cv = new CardView(c);
		// Example: a 720x1280 screen takes the second branch, giving cards 720/2-28 = 332 px wide
		// and 380 px tall, a 310 px icon area and a 90 px progress bar.
		if (height <= 900) {
			paramsm = new LinearLayout.LayoutParams(((width / 2) - 18), 270);
			paramsm.setMargins(10, 5, 5, 10);
			pbparams = new RelativeLayout.LayoutParams(70,70);
			paramsmImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200);
			paramsmImg.setMargins(0, 0, 0, 0);
			paramsmText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			paramsmText.setMargins(0, 8, 0, 0);

		} else if (height > 900 && height <= 1280) {
			paramsm = new LinearLayout.LayoutParams((width / 2) - 28, 380);
			paramsm.setMargins(16, 8, 8, 16);

			pbparams = new RelativeLayout.LayoutParams(90,90);
			paramsmImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 310);
			paramsmImg.setMargins(0, 0, 0, 0);
			paramsmText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			paramsmText.setMargins(0, 8, 0, 0);
		} else if (height > 1280 && height <= 1920) {
			paramsm = new LinearLayout.LayoutParams((width / 2) - 40, 480);
			paramsm.setMargins(24, 12, 12, 24);

			pbparams = new RelativeLayout.LayoutParams(120,120);
			paramsmImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 360);
			paramsmImg.setMargins(0, 0, 0, 0);
			paramsmText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			paramsmText.setMargins(0, 10, 0, 0);
		} else {
			paramsm = new LinearLayout.LayoutParams((width / 2) - 44, 530);
			paramsm.setMargins(24, 12, 12, 24);
			pbparams = new RelativeLayout.LayoutParams(120,120);
			paramsmImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400);
			paramsmImg.setMargins(0, 0, 0, 0);
			paramsmText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			paramsmText.setMargins(0, 10, 0, 0);
		}


		paramsm.gravity = Gravity.CENTER;

		cv.setCardBackgroundColor(Color.parseColor("#F8F8F8"));
		cv.setElevation(8);
		cv.setForegroundGravity(Gravity.CENTER);
		cv.setClickable(true);
		cv.setFocusable(true);
		cv.setLayoutParams(paramsm);


		// This must come after the params above are set, because the ViewHolder constructor reads
		// pbparams, paramsmImg and paramsmText and adds its views to cv.
		return new ViewHolder(cv);
	}



	@Override
	public int getItemViewType(int position) {
		// Each position gets its own view type, so RecyclerView only reuses a holder for the
		// position it was created for.
		return position;

	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		currentPost = homeList.get(position);
		for (int i = 0; i < homeList.size(); i++) {

			holder.TV_Title.setText(currentPost.getAppName());
			holder.imageView.setTag(currentPost.getAppIcon());
			holder.TV_Title.setTag(position);
			holder.linearLayout.setTag(position);
			// This replaces the icon tag set just above, so the image view ends up tagged with the
			// position.
			holder.imageView.setTag(position);
			// A download starts on every bind, including a rebind of the same holder; the task
			// works on that holder's own image view and progress bar.
			new DownloadImageTask(holder.imageView, holder.pb).execute(homeList.get(position).getAppIcon());

			// Each holder has its own progress bar; with four or more apps it is hidden at once.
			if (homeList.size() >= 4) {
				holder.pb.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public int getItemCount() {

		// A null list counts as empty, so no holders are created or bound.
		return (null == homeList ? 0 : homeList.size());
	}

	/**
	 * Loads one bitmap per execution; the constructor runs on the calling thread and shows the
	 * progress bar before the download begins.
	 */
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;
		ProgressBar pb;

		public DownloadImageTask(ImageView bmImage, ProgressBar pb) {
			this.bmImage = bmImage;
			this.pb = pb;
			pb.setVisibility(View.VISIBLE);
		}

		@Override
		protected Bitmap doInBackground(String... urls) {

			String urldisplay = urls[0];

			Bitmap mIcon = null;

			try {
				InputStream in = new URL(urldisplay).openStream();
				mIcon = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				Log.e("Error", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}


			return mIcon;
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			// Runs on the main thread; a null result clears the image, and the bar is hidden
			// either way.
			pb.setVisibility(View.GONE);
			bmImage.setImageBitmap(result);
		}
	}

	/**
	 * Builds the card's view tree: a vertical LinearLayout holding a row with the progress bar and
	 * icon, and below it a RelativeLayout holding the centred title.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {

		ImageView imageView;
		TextView TV_Title;
		ProgressBar pb;
		/**
		 * Created before the constructor body runs, using the activity stored in c.
		 */
		LinearLayout linearLayout = new LinearLayout(c);

		public ViewHolder(View itemView) {
			super(itemView);


			LinearLayout.LayoutParams paramsml = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			linearLayout.setOrientation(LinearLayout.VERTICAL);
			paramsml.gravity = Gravity.CENTER;
			paramsml.weight = 1;
			linearLayout.setWeightSum(1);
			linearLayout.setLayoutParams(paramsml);


			LinearLayout rl = new LinearLayout(c);
			RelativeLayout.LayoutParams r1params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			r1params.addRule(RelativeLayout.RIGHT_OF);
			rl.setWeightSum(1);
			rl.setGravity(Gravity.CENTER_HORIZONTAL);
			rl.setLayoutParams(r1params);


			// progress bar shown while the icon loads
			pb = new ProgressBar(c);
			pbparams.addRule(RelativeLayout.CENTER_IN_PARENT);
			pbparams.addRule(RelativeLayout.START_OF);
			pb.setLayoutParams(pbparams);



			imageView = new ImageView(c);
			paramsmImg.gravity = Gravity.CENTER_HORIZONTAL;

			imageView.setLayoutParams(paramsmImg);

			rl.addView(pb);
			rl.addView(imageView);

			RelativeLayout relativeLayout = new RelativeLayout(c);
			RelativeLayout.LayoutParams paramsmlRel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			paramsmlRel.setMargins(0, 0, 0, 9);
			paramsmlRel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			relativeLayout.setLayoutParams(paramsmlRel);


			TV_Title = new TextView(c);
			paramsmText.addRule(RelativeLayout.CENTER_IN_PARENT);
			TV_Title.setGravity(Gravity.CENTER);

			TV_Title.setTextColor(Color.parseColor("#717171"));
			TV_Title.setTypeface(Typeface.SERIF);
			TV_Title.setSingleLine(false);
			TV_Title.setMaxLines(2);

			InputFilter[] filterArray = new InputFilter[1];
			// TextView applies its filters in setText too, so app names longer than 30 characters
			// are cut to their first 30, shown on at most two lines.
			filterArray[0] = new InputFilter.LengthFilter(30);
			TV_Title.setFilters(filterArray);


			TV_Title.setLayoutParams(paramsmText);

			// Text size uses its own thresholds in sp: a height of 850 px gets a first-branch card
			// in onCreateViewHolder but 14.5 sp text here.
			if (height <= 800) {
				TV_Title.setTextSize(12);
			} else if (height > 800 && height <= 1280) {
				TV_Title.setTextSize(14.5f);
			} else if (height > 1280 && height <= 1920) {
				TV_Title.setTextSize(15);
			} else {
				TV_Title.setTextSize(15);
			}

			relativeLayout.addView(TV_Title);

			linearLayout.addView(rl);
			linearLayout.addView(relativeLayout);

			cv.addView(linearLayout);


		}
	}
}
