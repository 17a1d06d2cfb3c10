/*
 * Two-page help screen: a ViewPager holds the question page at index 0 and the feedback page at
 * index 1. Two radio buttons and two indicator views (vQuestion, vFeedback) are kept in step with
 * it. A button click sets the page. Swiping calls onPageSelected, which checks the matching button
 * and shows its indicator. Both ways go through radioImageSateChange. The pages are the cached
 * instances from QuestionFragment_ and FeedBackFragment_.
 */
package bee.application.com.shinpper.MineInfo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_help)
public class MineFeedbackActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    /**
     * These constants are both page indexes and indicator selectors, so they must match the order
     * in which fragments are added.
     */
    private static final int Question = 0;
    private static final int Feedback = 1;
    @ViewById
    RadioButton rbQuestion, rbFeedback;
    @ViewById
    ViewPager viewpager;
    @ViewById
    View vQuestion, vFeedback;

    ViewPageAdapter viewPageAdapter;

    @AfterViews
    void init() {
        ChangeUi.Changes(this, R.color.no_color);
        if (viewpager != null) {
            // A limit of 2 covers both pages, so neither page is destroyed while the other is
            // shown.
            viewpager.setOffscreenPageLimit(2);
            // On a repeat of init the existing adapter is kept and only refreshed, so the pages
            // are not added twice.
            if (viewPageAdapter == null) {
                viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager());

                // Question is added first and Feedback second, matching indexes 0 and 1.
                viewPageAdapter.addFragment(QuestionFragment_.getInstance());
                viewPageAdapter.addFragment(FeedBackFragment_.getInstance());

                viewpager.setAdapter(viewPageAdapter);
                rbQuestion.setChecked(true);
                // Sets the initial state directly, because the page listener is attached only
                // afterwards and does not fire for this first page.
                radioImageSateChange(Question);
                viewpager.setCurrentItem(Question);
                viewpager.addOnPageChangeListener(this);
            } else {
                viewPageAdapter.notifyDataSetChanged();
            }
        }
        rbQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click clears the other button itself before moving the pager.
                rbFeedback.setChecked(false);
                radioImageSateChange(Question);
                viewpager.setCurrentItem(Question);

            }
        });
        rbFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbQuestion.setChecked(false);
                radioImageSateChange(Feedback);
                viewpager.setCurrentItem(Feedback);
            }
        });
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Covers swipes: the indicator and buttons follow the page; any index other than 0 or 1
        // changes nothing.
        radioImageSateChange(i);
        switch (i) {
            case Question:
                rbQuestion.setChecked(true);
                rbFeedback.setChecked(false);
                break;
            case Feedback:
                rbFeedback.setChecked(true);
                rbQuestion.setChecked(false);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps a checked button id to the same indicator and page changes that the click listeners
        // make.
        switch (i) {
            case R.id.rbQuestion:
                radioImageSateChange(Question);
                viewpager.setCurrentItem(Question);
                break;
            case R.id.rbFeedback:
                radioImageSateChange(Feedback);
                viewpager.setCurrentItem(Feedback);
                break;
        }
    }

    /**
     * Keeps fragments in insertion order; getItem is asked only for positions the FragmentManager
     * does not already hold.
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
        public Fragment getItem(int i) {
            // Returns the stored instance, so the pager shows the cached instances from
            // getInstance rather than new ones.
            return fragmentList.get(i);
        }


        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Shows one indicator and hides the other; any other value leaves both as they are.
     */
    private void radioImageSateChange(int select) {
        switch (select) {
            case Question:
                vQuestion.setVisibility(View.VISIBLE);
                vFeedback.setVisibility(View.GONE);
                break;
            case Feedback:
                vQuestion.setVisibility(View.GONE);
                vFeedback.setVisibility(View.VISIBLE);
                break;
        }
    }

}
