/*
 * A custom title bar that finds its child views by id once it is inflated and then acts on them
 * through accessors and show/hide methods. On the left, showBackView and showCityView each hide
 * the other's view. In the middle, showTitleText and showTitleImage swap the text and the image.
 * Methods called before inflation finishes work on null fields.
 */
package com.android.mobile.diandao.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mobile.diandao.R;

public class TitleLayout extends RelativeLayout {
    private TextView titleView,cityText;
    private ImageButton backButton;
    private ImageButton settingsButton;
    private ImageView titleImage;
    private LinearLayout cityLayout;

    public TitleLayout(Context context) {
        super(context);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Children can only be found once inflation completes, so every field is null until this runs.
     * An id missing from the layout leaves its field null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.titleText);
        backButton = (ImageButton) findViewById(R.id.backImg);
        settingsButton = (ImageButton) findViewById(R.id.settingsImg);
        titleImage = (ImageView) findViewById(R.id.indexImg);
        cityText = (TextView) findViewById(R.id.cityText);
        cityLayout = (LinearLayout) findViewById(R.id.cityLayout);
    }
    
    
    public TextView getTitleView() {
		return titleView;
	}


	public ImageButton getBackView() {
		return backButton;
	}
	
	public ImageButton getSettingsView() {
		return settingsButton;
	}


	/**
	 * Guards against use before onFinishInflate. Methods without this check, such as hideBackView,
	 * would fail with a NullPointerException instead.
	 */
	public void setTitle(CharSequence title) {
        if (null == titleView) {
            throw new RuntimeException("Middle Title View haven't been infalte yet!");
        }
        titleView.setText(title);
    }
    
    /**
     * Hides only the back button; the city block keeps whatever visibility it had.
     */
    public void hideBackView() {
        backButton.setVisibility(GONE);
    }
    /**
     * Showing the back button hides the city block, and showCityView does the reverse, so at most
     * one of the two is shown on the left.
     */
    public void showBackView() {
        backButton.setVisibility(VISIBLE);
        cityLayout.setVisibility(GONE);
    }
    
    public void showCityView(String city) {
        cityText.setText(city);
        cityLayout.setVisibility(VISIBLE);
        backButton.setVisibility(GONE);
    }
    
    public void setOnBackClickListener(View.OnClickListener onBackClickListener) {
        backButton.setOnClickListener(onBackClickListener);
    }

    public void setOnSettingsClickListener(View.OnClickListener onSettingsClickListener) {
        settingsButton.setOnClickListener(onSettingsClickListener);
    }
    
    public void setCityViewClickListener(View.OnClickListener onCityClickListener) {
    	cityLayout.setOnClickListener(onCityClickListener);
    }
    
    /**
     * One listener serves both forms of the title, so a tap works whether the text or the image is
     * showing.
     */
    public void setOnTitleClickListener(OnClickListener onTitleClickListener){
    	titleView.setOnClickListener(onTitleClickListener);
    	titleImage.setOnClickListener(onTitleClickListener);
    }

    
    public void setRightImage(final int resid) {
    	if (null == settingsButton) {
            throw new RuntimeException("Right Image Button haven't been infalte yet!");
        }
        settingsButton.setImageResource(resid);
    }

    /**
     * INVISIBLE keeps the button's space in the RelativeLayout, unlike GONE, so the other children
     * keep their positions.
     */
    public void hideSettingsView() {
        if (null == settingsButton) {
            throw new RuntimeException("Right Image Button haven't been infalte yet!");
        }
        if (settingsButton.getVisibility() != INVISIBLE) {
            settingsButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * The swap happens only while the settings button is not INVISIBLE. After hideSettingsView,
     * both this method and showTitleImage change nothing.
     */
    public void showTitleText() {
        if (null == titleImage || titleView == null) {
            throw new RuntimeException("Right Image Button haven't been infalte yet!");
        }
        if (settingsButton.getVisibility() != INVISIBLE) {
        	titleImage.setVisibility(GONE);
        	titleView.setVisibility(VISIBLE);
        }
    }
    
    public void showTitleImage() {
        if (null == titleImage || titleView == null) {
            throw new RuntimeException("Right Image Button haven't been infalte yet!");
        }
        if (settingsButton.getVisibility() != INVISIBLE) {
        	titleView.setVisibility(GONE);
        	titleImage.setVisibility(VISIBLE);
        }
    }

    public void showSettingsView() {
        if (null == settingsButton) {
            throw new RuntimeException("Right Image Button haven't been infalte yet!");
        }
        if (settingsButton.getVisibility() != VISIBLE) {
            settingsButton.setVisibility(VISIBLE);
        }
    }
    
    /**
     * Unlike setRightImage, this loads the drawable through Resources.getDrawable before setting
     * it.
     */
    public void setSettingsViewDrawable(final int resid) {
        if (null == settingsButton) {
            throw new RuntimeException("Right Image Button haven't been infalte yet!");
        }
        settingsButton.setImageDrawable(getResources().getDrawable(resid));
    }
}
