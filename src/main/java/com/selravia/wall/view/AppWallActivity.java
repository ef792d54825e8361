/*
 * Builds its whole screen in code: a title bar with a back button, an optional balance line, a
 * status line and a list of offers. onCreate reads the list URL, the account and the title colour
 * from the Intent, appends device parameters and fetches. The main-thread callback parses the JSON
 * into offers, which OfferAdapter renders and the item click hands to DownloadService. Install
 * state is checked on every row bind, so onResume's rebind updates the buttons.
 */
package com.selravia.wall.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selravia.wall.account.AppConfig;
import com.selravia.wall.downloader.DownloadService;
import com.selravia.wall.image.ImageLoader2;
import com.selravia.wall.model.AccountInfo;
import com.selravia.wall.net.NetworkRequester;
import com.selravia.wall.net.ResultCallback;
import com.selravia.wall.util.DeviceInfo;
import com.selravia.wall.util.Logger;
import com.selravia.wall.util.WallHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用墙：从 url（twall 返回的 config.tpl）取任务列表并展示，点击下载安装或打开。界面用代码构建。
 */
public class AppWallActivity extends Activity {

	/**
	 * Read once from the Intent. It is null when the caller passed none, and then neither the
	 * balance line nor any reward text appears.
	 */
	private AccountInfo account;
	/**
	 * Filled only by showOffers; the adapter and the click handler both index into it by list
	 * position.
	 */
	private final List<JSONObject> offers = new ArrayList<JSONObject>();
	private OfferAdapter adapter;
	/**
	 * Shows loading, failure or no-offer text above the list, and is hidden once offers arrive.
	 */
	private TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("url");
		account = (AccountInfo) getIntent().getSerializableExtra("wall_account");
		String titleColor = getIntent().getStringExtra("wall_title_color");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout titleBar = new LinearLayout(this);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		// A missing or unreadable colour extra falls back to the built-in default.
		titleBar.setBackgroundColor(parseColor(titleColor, Color.parseColor("#FF5A5F")));
		TextView back = text("返回", 15, Color.WHITE);
		back.setPadding(dp(12), 0, dp(12), 0);
		back.setGravity(Gravity.CENTER);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		TextView title = text("任务墙", 18, Color.WHITE);
		titleBar.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

		// The balance line appears only when the config flag is on and an account was passed.
		if (AppConfig.getInstance().isOpenPointText() && account != null) {
			TextView points = text("我的" + unit() + "：" + account.getCoins(), 14, Color.DKGRAY);
			points.setPadding(dp(12), dp(8), dp(12), dp(8));
			root.addView(points);
		}

		emptyView = text("加载中…", 14, Color.GRAY);
		emptyView.setGravity(Gravity.CENTER);
		root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

		ListView listView = new ListView(this);
		adapter = new OfferAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// No header views are added, so the click position indexes offers directly.
				JSONObject offer = offers.get(position);
				// optString yields "" for a missing key, so an offer lacking apk_url still reaches
				// start(), with an empty string.
				DownloadService.getInstance(AppWallActivity.this).start(offer.optString("id"),
						offer.optString("pkgname"), offer.optString("apk_url"), offer.optString("name"));
			}
		});
		// Height 0 with weight 1 lets the list take whatever vertical space the rows above leave.
		root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		// With no URL there is nothing to fetch, so the status line goes straight to the no-offer
		// text.
		if (!TextUtils.isEmpty(url)) {
			String query = WallHelper.toQueryString(WallHelper.collectParams(this));
			new NetworkRequester(this).fetch(url + (url.contains("?") ? "&" : "?") + query, new ResultCallback() {
				@Override
				public void onResult(String result) {
					showOffers(result);
				}
			});
		} else {
			emptyView.setText("暂无任务");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 安装后返回时刷新“下载/打开”
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	private void showOffers(String result) {
		Logger.getInstance().log("offers=" + result);
		// Cleared first, so a failed parse leaves an empty list rather than the previous offers.
		offers.clear();
		try {
			// An empty result makes this constructor throw; the catch below absorbs it, and the
			// empty check then reports a network failure.
			JSONObject json = new JSONObject(result);
			// ret is compared as text, so both 0 and "0" in the JSON count as success; any other
			// value leaves the list empty.
			if ("0".equals(json.optString("ret"))) {
				JSONArray list = json.optJSONArray("list");
				for (int i = 0; list != null && i < list.length(); i++) {
					// A non-object entry throws here and ends the loop, keeping the entries read
					// before it.
					offers.add(list.getJSONObject(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Empty text means NetworkRequester failed. Non-empty text that yielded no offers, such as
		// malformed JSON or a non-zero ret, shows the no-offer text instead.
		if (TextUtils.isEmpty(result)) {
			emptyView.setText("获取数据失败，请检查网络！");
		} else if (offers.isEmpty()) {
			emptyView.setText("暂无任务");
		} else {
			emptyView.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	private String unit() {
		// Falls back to 积分 when there is no account or the account has no unit.
		return account != null && !TextUtils.isEmpty(account.getCoinsUnit()) ? account.getCoinsUnit() : "积分";
	}

	private int parseColor(String color, int def) {
		try {
			// Color.parseColor throws on text it can't read, such as "red1", so the catch returns
			// the default as well.
			return TextUtils.isEmpty(color) ? def : Color.parseColor(color);
		} catch (Exception e) {
			return def;
		}
	}

	private int dp(int value) {
		// At xhdpi (density 2), dp(48) gives 96 pixels; the cast drops any fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	private TextView text(String s, int sp, int color) {
		TextView tv = new TextView(this);
		tv.setText(s);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		tv.setTextColor(color);
		return tv;
	}

	private final class OfferAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return offers.size();
		}

		@Override
		public Object getItem(int position) {
			return offers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused as they are. The child order built here (icon, text column,
			// action) is what the getChildAt calls below rely on.
			LinearLayout row = (LinearLayout) convertView;
			if (row == null) {
				row = new LinearLayout(AppWallActivity.this);
				row.setGravity(Gravity.CENTER_VERTICAL);
				row.setPadding(dp(12), dp(10), dp(12), dp(10));
				// Child 0: the 48dp icon.
				row.addView(new ImageView(AppWallActivity.this), new LinearLayout.LayoutParams(dp(48), dp(48)));
				LinearLayout texts = new LinearLayout(AppWallActivity.this);
				texts.setOrientation(LinearLayout.VERTICAL);
				texts.setPadding(dp(10), 0, dp(10), 0);
				// Text column children: 0 name, 1 description, 2 reward.
				texts.addView(text("", 16, Color.BLACK));
				texts.addView(text("", 12, Color.GRAY));
				texts.addView(text("", 12, Color.parseColor("#FF8800")));
				// Width 0 with weight 1 lets the text column fill the space between the icon and
				// the button.
				row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				TextView action = text("", 14, Color.WHITE);
				action.setGravity(Gravity.CENTER);
				action.setPadding(dp(12), dp(6), dp(12), dp(6));
				row.addView(action);
			}
			JSONObject offer = offers.get(position);
			// Every bind requests the icon again, so a recycled row's ImageView is given the new
			// offer's URL.
			ImageLoader2.displayImage(offer.optString("icon"), (ImageView) row.getChildAt(0));
			LinearLayout texts = (LinearLayout) row.getChildAt(1);
			((TextView) texts.getChildAt(0)).setText(offer.optString("name"));
			((TextView) texts.getChildAt(1)).setText(offer.optString("desc"));
			TextView reward = (TextView) texts.getChildAt(2);
			// Rewards come from the account's map keyed by offer id. With map {"17":"50"} and unit
			// 金币, offer 17 shows "+50金币"; an id absent from the map hides the line.
			String coins = account == null || account.getTaskCoins() == null ? null : account.getTaskCoins().get(offer.optString("id"));
			// Both branches set visibility, because a recycled row may still carry the previous
			// offer's state.
			if (AppConfig.getInstance().isOpenPointText() && !TextUtils.isEmpty(coins)) {
				reward.setText("+" + coins + unit());
				reward.setVisibility(View.VISIBLE);
			} else {
				reward.setVisibility(View.GONE);
			}
			TextView action = (TextView) row.getChildAt(2);
			// Checked on every bind, which is why onResume's refresh updates the button after an
			// install.
			boolean installed = DeviceInfo.isPackageInstalled(AppWallActivity.this, offer.optString("pkgname"));
			action.setText(installed ? "打开" : "下载");
			action.setBackgroundColor(installed ? Color.parseColor("#3BB16F") : Color.parseColor("#FF5A5F"));
			return row;
		}
	}
}
