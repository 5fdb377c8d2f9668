/*
 * Shows one text joke at a time from bundled asset files, paging through them by a 1-based index
 * kept in private preferences. onCreate binds the views, wires the previous, next and share
 * buttons, restores the saved index and loads that page, then adds an ad view. onPause writes the
 * index back so the next launch resumes on the same page.
 */
package com.torvenix.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public class JokeActivity extends Activity {

	private TextView joke, pre, next,share;
	private ScrollView mScrollView;
	private AssetManager assetManager;
	private SharedPreferences sp;
	private int index=1;
	
	/**
	 * Used as the preferences key under which the page index is stored.
	 */
	private final String TAG="tag";
    //广告需要的
	private String adId = "YOUR_AD_ID";
	private String adSecret = "YOUR_AD_SECRET";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initComponent();
		initListener();
		// Must run after initComponent, because it writes into the joke view.
		initPage();
		
		
		//初始化广告
		initAd();
	}

	private void initAd() {
		//初始化广告平台
		AdManager.init(this, adId, adSecret, 100, false);
		//加载广告View
		LinearLayout adViewLayout = (LinearLayout) findViewById(R.id.adViewLayout);
		AdView adview = new AdView(this);
		adViewLayout.addView(adview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private void initPage() {
		// 加载Asset
		assetManager = this.getApplicationContext().getAssets();
		// 从sp中取页码,默认为1
		sp = getSharedPreferences("config", MODE_PRIVATE);
		// A missing key yields 1, so a first launch starts on page 1.
		index = sp.getInt(TAG, 1);
		joke.setText(getJoke(index));

	}

	/**
	 * 模拟assets的读取
	 * @param  index
	 * @return String
	 */
	public String getJoke(int index) {
		String localUrl = getUrl(index);
		String joke="";
		String line;
		// Starts with six spaces to indent the text; lines are joined with no separator, so the
		// file's line breaks are dropped.
		String str = "      ";
		InputStream is=null;
		BufferedReader br=null;
		try {
			is = assetManager.open(localUrl);
			br = new BufferedReader(new InputStreamReader(is, "GBK"));
			while ((line = br.readLine()) != null) {
				str += line;
			}
		
			// Strips every "[/group]" marker and every literal "null" text; on an IOException,
			// such as a missing asset, the method returns the empty string.
			joke = new String(str.getBytes("UTF-8")).replaceAll("\\[/group\\]", "").replaceAll("null", "");

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return joke;
	}

	/**
	 * 模拟Asset的url
	 * 
	 * @param index
	 * @return string
	 */
	public String getUrl(int index) {
		String prefix="adult";
		// For index 3 this gives "joke/adult3.txt".
		String url = "joke/" + prefix + index + ".txt";
		return url;
	}

	/**
	 * 初始化组件
	 */
	private void initComponent() {
		joke = (TextView) findViewById(R.id.joke);
		pre = (TextView) findViewById(R.id.pre);
		next = (TextView) findViewById(R.id.next);
		share = (TextView) findViewById(R.id.share);
		mScrollView = (ScrollView) findViewById(R.id.scrollivew);
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		pre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Decrements before checking: on page 1 the index drops to 0, is reset to 1, a
				// toast is shown and the text stays unchanged.
				index--;
				if (index < 1) {
					index = 1;
					showToast("已经是第一页了");
				} else {
					joke.setText(getJoke(index));
					mScrollView.scrollTo(0, 0);
				}
			}
		});
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// There is no upper bound, so past the last asset getJoke returns "" and the view
				// goes blank.
				index++;
				joke.setText(getJoke(index));
				mScrollView.scrollTo(0, 0);
			}
		});
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				// Shares whatever text is currently displayed, including the leading indent.
				intent.putExtra(Intent.EXTRA_TEXT,joke.getText().toString());
				intent.setType("text/plain");
				startActivity(Intent.createChooser(intent, "分享" ));
				
			}
		});
	}

	

	
	/**
	 * 显示提示框
	 */
	public void showToast(String msg){
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 保存页码至sp
	 */
	public void savePage(){
		// sp is null only if initPage has not run yet.
		if(null == sp){
			sp = getSharedPreferences("config", MODE_PRIVATE);
		}
		 SharedPreferences.Editor editor = sp.edit();
		 editor.putInt(TAG, index);
		 editor.commit();
	}
	
	@Override
	protected void onPause() {
		// Persists the current index, which initPage reads on the next creation.
		this.savePage();
		super.onPause();
	}
}
