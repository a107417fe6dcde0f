/*
 * Full-screen image pager: it reads an image list and a start index from the launching intent,
 * shows them in a ViewPager with a circle indicator, and keeps the action-bar title in step with
 * the current page.
 */
package com.belrovo.norpetrol.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.belrovo.norpetrol.R;
import com.belrovo.norpetrol.adapters.FullScreenImageAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;


public class FullScreenViewActivity extends AppCompatActivity {

	private FullScreenImageAdapter adapter;
	private ViewPager viewPager;
    private List<String> multimedia;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		viewPager = (ViewPager) findViewById(R.id.pager_image);

        Intent intent = getIntent();
        multimedia = intent.getStringArrayListExtra("multimedia");
		// The position extra defaults to 0, so without it the pager opens on the first image.
		int pos = intent.getIntExtra("position", 0);
        // A "nick" extra gives a title with that name; otherwise the title shows the 1-based page
        // number, for example position 2 shows 3.
        if(intent.getExtras().containsKey("nick")) {
            getSupportActionBar().setTitle(getString(R.string.foto) + " " + intent.getExtras().getString("nick"));
        }else{
            getSupportActionBar().setTitle(getString(R.string.foto) + " " + (pos + 1));
        }
        adapter = new FullScreenImageAdapter(FullScreenViewActivity.this,multimedia);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(pos);

		CirclePageIndicator mIndicator = (CirclePageIndicator)findViewById(R.id.circlePageIndicator);
		mIndicator.setViewPager(viewPager);
		// The listener goes on the indicator, not the pager, because the indicator has taken over
		// the pager's page-change callbacks. After any swipe the title becomes the page number,
		// even if a nick was shown at first.
		mIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				getSupportActionBar().setTitle(getString(R.string.foto)+ " " +(position + 1));
			}
		});
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, but only the home arrow does anything: it closes
        // the activity.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
