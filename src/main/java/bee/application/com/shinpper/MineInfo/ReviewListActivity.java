/*
 * Holds three review-list fragments in a ViewPager and keeps the pager, the three radio buttons
 * and three indicator images in step. Tapping a button moves the pager and shows its indicator;
 * swiping calls onPageSelected, which checks the matching button and updates the indicators. The
 * fragments come from each class's static getInstance, so the same instances are reused every time
 * this screen is built.
 */
package bee.application.com.shinpper.MineInfo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;
import bee.application.com.shinpper.Widget.NestRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_review_list)
public class ReviewListActivity extends AppCompatActivity implements NestRadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @ViewById
    ViewPager viewpager;
    @ViewById
    RadioButton tab_all, tab_is_review, no_review;
    @ViewById
    ImageView pic_all, pic_is_review, pic_no_review;
    /**
     * These values double as page indices, so they depend on the order fragments are added in
     * init.
     */
    private static final int TAB_ALL = 0;
    private static final int TAB_Is_Review = 1;
    private static final int TAB_No_Review = 2;
    ViewPageAdapter viewPageAdapter;

    @Click
    void bee_query_back() {
        finish();
    }

    @AfterViews
    void init() {
        ChangeUi.Changes(this,R.color.no_color);
        if (viewpager != null) {
            // A limit of 3 is more than the other two pages, so all pages stay alive while
            // swiping.
            viewpager.setOffscreenPageLimit(3);
            // The adapter is built only once; a later init just refreshes it.
            if (viewPageAdapter == null) {
                viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager());
                viewPageAdapter.addFragment(AllReviewFragment_.getInstance());
                viewPageAdapter.addFragment(IsReviewFragment_.getInstance());
                viewPageAdapter.addFragment(NoReviewFragment_.getInstance());
                viewpager.setAdapter(viewPageAdapter);

                // Starts on the first tab with its indicator shown.
                tab_all.setChecked(true);
                radioImageSateChange(TAB_ALL);
                viewpager.setCurrentItem(TAB_ALL);

                // Registered after the initial setCurrentItem, so that call does not reach
                // onPageSelected.
                viewpager.addOnPageChangeListener(this);

            } else {
                viewPageAdapter.notifyDataSetChanged();
            }
        }
        // Each button moves the pager directly; the resulting onPageSelected then re-applies the
        // same indicator and checked state.
        tab_is_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioImageSateChange(TAB_Is_Review);
                viewpager.setCurrentItem(TAB_Is_Review);
            }
        });
        tab_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioImageSateChange(TAB_ALL);
                viewpager.setCurrentItem(TAB_ALL);
            }
        });
        no_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioImageSateChange(TAB_No_Review);
                viewpager.setCurrentItem(TAB_No_Review);
            }
        });
    }

    /**
     * Serves fragments by position from a list in insertion order, so position N is the Nth
     * fragment added.
     */
    private class ViewPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();

        public ViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            fragmentList.add(fragment);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {

            // A position at or beyond the number of added fragments throws
            // IndexOutOfBoundsException.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }


    /**
     * Maps a checked button id to its page; unknown ids do nothing.
     */
    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_all:
                radioImageSateChange(TAB_ALL);
                viewpager.setCurrentItem(TAB_ALL);
                break;
            case R.id.tab_is_review:
                radioImageSateChange(TAB_Is_Review);
                viewpager.setCurrentItem(TAB_Is_Review);
                break;
            case R.id.no_review:
                radioImageSateChange(TAB_No_Review);
                viewpager.setCurrentItem(TAB_No_Review);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position equals the tab constant because pages were added in the same order, so it can
        // be passed straight through.
        radioImageSateChange(position);
        switch (position) {
            case TAB_ALL:
                tab_all.setChecked(true);
                break;
            case TAB_Is_Review:
                tab_is_review.setChecked(true);
                break;
            case TAB_No_Review:
                no_review.setChecked(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Shows exactly one indicator for a known tab; any other position leaves all three unchanged.
     */
    private void radioImageSateChange(int position) {
        switch (position) {
            case TAB_ALL:
                pic_all.setVisibility(View.VISIBLE);
                pic_is_review.setVisibility(View.GONE);
                pic_no_review.setVisibility(View.GONE);
                break;
            case TAB_Is_Review:
                pic_all.setVisibility(View.GONE);
                pic_is_review.setVisibility(View.VISIBLE);
                pic_no_review.setVisibility(View.GONE);
                break;
            case TAB_No_Review:
                pic_all.setVisibility(View.GONE);
                pic_is_review.setVisibility(View.GONE);
                pic_no_review.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

}
