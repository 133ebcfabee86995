/*
 * Builds swipeable pages from the history table, with a transparent background behind each page's
 * WebView. onCreateView fixes portrait orientation and copies each row's pageid and description
 * into two parallel lists. It attaches the adapter only after that, because the adapter takes its
 * page count and page content from those lists by position.
 */
package com.alteria.dasara;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;

public class History extends Fragment{
	ViewPager pager;
	/**
	 * Both lists are filled row by row, so a page position indexes matching entries in each. Only
	 * addetails is read when drawing pages.
	 */
	ArrayList<Integer> adids=new ArrayList<Integer>();ArrayList<String> addetails=new ArrayList<String>();
	DBAdapter mySQLiteAdapter;
	WebView web; @SuppressLint("NewApi")
	String htmltxt;
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
	    // Retrieve the root View for our layout.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    View view = inflater.inflate(R.layout.history, container,false);
	    getActivity().getLayoutInflater();
	    mySQLiteAdapter = new DBAdapter(getActivity());
		  Cursor cursor = mySQLiteAdapter.getCats("SELECT pageid,description FROM history");
		  if (cursor != null && cursor.moveToFirst()) {
		  do {
			int adid = cursor.getInt(cursor.getColumnIndex("pageid"));
			String details = cursor.getString(cursor.getColumnIndex("description"));
			adids.add(adid); addetails.add(details);
			} while (cursor.moveToNext());
		  }
		  // The cursor is closed once all rows are copied, since the pages read the lists rather
		  // than the cursor.
		  if (cursor != null) cursor.close();
		pager = view.findViewById(R.id.pager);
		pager.setOnPageChangeListener(
		new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageSelected(int arg0) {
				pager.getCurrentItem();
			}
		  });
        pager.setAdapter(new ImagePagerAdapter());
        pager.setCurrentItem(0);
	    return view;
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private class ImagePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        ImagePagerAdapter() {inflater = getActivity().getLayoutInflater();
        }
        @Override
          public void destroyItem(ViewGroup container, int position, Object object) {
                  container.removeView((View) object);}
        @Override
          public int getCount() {return adids.size();}
        @Override
          public boolean isViewFromObject(View view, Object object) {return view == object;}
        // Each call inflates a new details layout, fills its WebView from the description at this
        // position, and adds it to the container. The returned view is the object that
        // isViewFromObject compares against and that destroyItem removes.
        @Override
          public Object instantiateItem(ViewGroup view, int position) {
                  View imageLayout = inflater.inflate(R.layout.details, view, false);
                  web = imageLayout.findViewById(R.id.webView1);
                  web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);       
                  // The transparent background lets whatever lies behind the WebView in the layout
                  // show through the page.
                  web.setBackgroundColor(Color.TRANSPARENT);
                  htmltxt=addetails.get(position);
            htmltxt=htmltxt.replaceAll("<GRAPHIC>", "<img src=\"file:///android_asset/");
            htmltxt=htmltxt.replaceAll("</GRAPHIC>", "\"/>");
            web.getSettings().setJavaScriptEnabled(true);
            web.loadDataWithBaseURL("fake://not/needed", htmltxt, "", "UTF-8", "");
            view.addView(imageLayout);
                  return imageLayout;  
                  }
        }

}
