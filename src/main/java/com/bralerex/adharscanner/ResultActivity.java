/*
 * Shows the attributes of a scanned card's XML payload as a list and lets the user save or share
 * that list as a JPEG. onCreate parses the string passed in the DATAID extra and copies the
 * attributes of each PrintLetterBarcodeData element into two parallel arrays by position. It then
 * reads fixed slots of those arrays into labelled rows. The save and share buttons both snapshot
 * the ListView's drawing cache. Save writes a timestamped file under an app folder and registers
 * it with the media store, while share writes a fixed temporary file and offers it through a
 * chooser.
 */
package com.bralerex.adharscanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ResultActivity extends Activity {
	/**
	 * Raw XML text from the DATAID extra; it must be non-null, since its length is read straight
	 * away.
	 */
	String dataid;
	/**
	 * Parallel arrays: slot k holds the name and value of the k-th attribute. More than 20
	 * attributes on one element throws ArrayIndexOutOfBoundsException.
	 */
	String[] attrName = new String[20];
	String[] arr_value = new String[20];
	String _uid;
	String _name;
	String _gender;
	String _yob;
	String _house;
	String _loc;
	String _vtc;
	String _dist;
	String _street;
	String _state;
	String _pc;
	DocumentBuilderFactory factory;
	DocumentBuilder builder;
	long id;
	String pdate;
	String psearchid;
	String pformat;
	String pid;
	TextView time;
	TextView producttype;
	TextView productid;
	LinearLayout strip1;
	LinearLayout strip11;
	LinearLayout layout;
	LinearLayout layout1;
	RelativeLayout layoutContent;
	AdClass ad = new AdClass();
	TextView share;
	TextView save;
	Bitmap bitmaps;
	SimpleDateFormat df;
	String formattedDate;
	ListView list;
	File file;


	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The ad strip and banner are added only when AppStatus reports the device online.
		if (AppStatus.getInstance(this).isOnline()) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.admobAD);
			LinearLayout strip = ad.layout_strip(this);
			layout.addView(strip);
			ad.AdMobBanner(this);
		}

		Intent i = getIntent();
		dataid = i.getStringExtra("DATAID");
		Log.d("data", dataid.length()+"");

		factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(false);
		// Scanned data is untrusted: refuse DOCTYPE declarations where the parser supports it
		try {
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// feature not supported by this parser
		}
		
		try {
			builder = factory.newDocumentBuilder();
			// A malformed or empty string throws SAXException, which is caught below and leaves
			// both arrays all null.
			Document doc = builder.parse(new InputSource(new StringReader(dataid)));
			doc.getDocumentElement().normalize();
			NodeList nodeList = doc.getElementsByTagName("PrintLetterBarcodeData");
			// Every matching element writes from slot 0 upward, so with several elements the last
			// one's attributes overwrite earlier ones slot by slot.
			for (int j = 0, count = nodeList.getLength(); j < count; j++) 
			{
				Element element = (Element)nodeList.item(j);
				Log.d("data", element+"");
				NamedNodeMap attrs = element.getAttributes();
				int numAttrs = attrs.getLength();
				Log.d("data", numAttrs+"");
				for (int i1 = 0; i1 < numAttrs; i1++) 
				{
					Attr attr = (Attr)attrs.item(i1);
					attrName[i1] = attr.getNodeName();
					arr_value[i1] = attr.getNodeValue();				
					Log.d("data",attrName[i1]);

				}


			}
		} 
		catch (ParserConfigurationException e) 
		{
			e.printStackTrace();
		} 
		catch (SAXException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}

		// Fixed slots assume the attributes arrive in this order, with slots 4 and 9 skipped. A
		// missing slot is null and shows in the list as the text null, for example NAME: null.
		_uid = arr_value[0];
		_name = arr_value[1];
		_gender = arr_value[2];
		_yob = arr_value[3];
		_house = arr_value[5];
		_street =  arr_value[6];
		_loc = arr_value[7];
		_vtc = arr_value[8];
		_dist = arr_value[10];
		_state = arr_value[11];
		_pc = arr_value[12];
		list = (ListView) findViewById(R.id.list);
		layoutContent = (RelativeLayout) findViewById(R.id.layoutContent);

		share = (TextView) findViewById(R.id.btnshare);
		save = (TextView) findViewById(R.id.btnsave);

		// Current Date and Time  
		Calendar c = Calendar.getInstance();
		df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		formattedDate = df.format(c.getTime());

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(ResultActivity.this, R.layout.list_item, R.id.contenttext, new String[]{"UID: "+_uid,"NAME: "+_name, "GENDER: "+_gender,"Year Of Birth: "+_yob,"Address Line 1: "+_house+" "+_street,"Address Line 2: "+_loc+" "+_vtc+" "+_state,"STREET: "+_street,"DISTRICT: "+_dist,"STATE: "+_state,"PINCODE: "+_pc});
		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long rowId) {

			}
		});

		save.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				storeImage();	
			}
		});	


		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareImage();
			}
		});	

		boolean pdatefound = false;
		boolean dataidfound = false;
		pdatefound = (formattedDate.length() == 0);
		dataidfound = (dataid.length() ==0);
		boolean error = pdatefound|dataidfound;
		// An empty DATAID string has already failed to parse above, leaving every row null, before
		// this toast reports it.
		if(error)
		{
			Toast.makeText(getApplicationContext(), "nodata Found", Toast.LENGTH_LONG).show();
		}

	}

	//.................... STORE_IMAGE...................................
	public void storeImage()     
	{

		// Only what the ListView currently draws is captured, so rows scrolled off screen are left
		// out.
		list.setDrawingCacheEnabled(true);
		list.buildDrawingCache(true);
		// createBitmap copies the mutable cache bitmap, so the copy stays valid after the cache is
		// disabled on the next line.
		bitmaps = Bitmap.createBitmap(list.getDrawingCache());
		list.setDrawingCacheEnabled(false);
		saveBitmap(bitmaps);

	}


	void shareImage() {

		list.setDrawingCacheEnabled(true);
		list.buildDrawingCache(true);
		// Unlike storeImage, this uses the cache bitmap directly and leaves the cache enabled.
		Bitmap icon = list.getDrawingCache();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		// Fixed name in the external storage root: each share deletes and rewrites the previous
		// temporary file.
		File f = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "temporary_file.jpg");
		if (f.exists()) {
            f.delete();
        }

		try {
			f.createNewFile();
			FileOutputStream fo = new FileOutputStream(f);
			fo.write(bytes.toByteArray());
			fo.close();

		} catch (IOException e) {
			e.printStackTrace();
		}



		Intent shareIntent = new Intent(Intent.ACTION_SEND);	
		shareIntent.setType("image/jpeg");
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));

		shareIntent.putExtra(
				Intent.EXTRA_TEXT,"Aadhar Card QR Code Scanner\nhttps://play.google.com/store/apps/details?id=com.bralerex.adharscanner"
				);
		try
		{
			startActivity(Intent.createChooser(shareIntent, "Share with"));
		}

		catch (ActivityNotFoundException ex)
		{
			Toast.makeText(getApplicationContext(), " Whatsapp have not been installed.",
					Toast.LENGTH_LONG).show();
		}         
	}

	private void saveBitmap(Bitmap bitmap)
	{
		String root = Environment.getExternalStorageDirectory().toString();

		// Created with mkdir, which makes only this last folder; the external storage root must
		// already exist.
		File newDir = new File(root + "/aadhar_scanner");

		if (!newDir.exists()) 
		{

			newDir.mkdir();
		}

		// The millisecond timestamp gives each save a new file name instead of overwriting the
		// last one.
		String fotoname = "Image"+System.currentTimeMillis()+".jpg";
		file = new File (newDir, fotoname);
		file.getAbsolutePath();

		try 
		{
			OutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			// The success toast appears before the stream is flushed and closed.
			Toast.makeText(getApplicationContext(), "Successfully saved", Toast.LENGTH_SHORT).show();
			out.flush();         
			out.close();
			ContentValues localContentValues = new ContentValues();
			// Registers the file with the media store by its raw path, taking the date taken from
			// its last-modified time.
			localContentValues.put("_data", file.getPath());
			localContentValues.put("datetaken", file.lastModified());
			getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
			getApplication().getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);

		}
		catch (Exception e) 
		{
			// Only when no image was stored: a failure after the file is written leaves the saved image.
			if (!file.exists()) {
				Toast.makeText(getApplicationContext(), "Saving failed", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();	
		// This activity finishes first, then Exit starts; CLEAR_TOP with SINGLE_TOP reuses an Exit
		// instance already in the task instead of stacking a new one.
		startActivity(new Intent(getApplicationContext(), Exit.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

}
