/*
 * Shows a swipeable three-image guide. The start button writes first_start=false to the same
 * preferences file HomeActivity uses, opens HomeActivity, and finishes this activity so back does
 * not return to the guide.
 */
package com.android.mobile.diandao;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.android.mobile.diandao.View.HackyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LoadingActivity extends Activity implements View.OnClickListener {
    private SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs=getSharedPreferences("diaodaofile", MODE_PRIVATE);
        setContentView(R.layout.activity_guide);
        // Must run before the adapter is built, because the adapter receives the images list.
        initImages();
        HackyViewPager pager = (HackyViewPager) findViewById(R.id.viewPager);
        // This activity is also the click listener handed to the pager pages, so the start
        // button's click reaches onClick here.
        pager.setAdapter(new GuidePagerAdapter(this,this,images));
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.startButton){
            prefs.edit().putBoolean("first_start",false).commit();
            startActivity(new Intent(this,HomeActivity.class));
            finish();
        }
    }
    private List<Integer> images;

    final void initImages(){
        // The guard keeps repeated calls from adding the three images again.
        if(images!=null) return;
        images=new ArrayList<Integer>();
        images.add(R.drawable.default_guide_one);
        images.add(R.drawable.default_guide_two);
        images.add(R.drawable.default_guide_three);

    }
}
