/*
 * Shows a course list screen with three tabs, each backed by its own CourseListFragment page
 * inside a ViewPager. onCreate inflates the layout, then initView finds the tab bar and pager and
 * builds the pages, initData sets the header text and initListener wires the back icon. The back
 * icon finishes this screen and then calls the application object's removeALLActivity_.
 */
package com.pellarix.school.course;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pellarix.school.R;
import com.pellarix.school.adapter.ViewPagerAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;
import com.pellarix.school.base.BasePageFragmenet;
import com.pellarix.school.course.fragment.CourseListFragment;
import com.pellarix.school.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/*
描述：课程列表
*/
public class CourseListActivity extends BaseGainImageActivity {


    /**
     * Tab bar linked to mViewPager in initPage; its labels come from the adapter built from
     * titles.
     */
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    /**
     * Three tab labels and three fragments, filled in the same order and handed to the adapter
     * together, so the entries at each index pair a label with a page.
     */
    private List<String> titles;
    private List<BasePageFragmenet> pageFragmenets;
    private ViewPagerAdapter pagerAdapter;

    @Override
    public void initAfterConfig() {
        // Reads the theme colours from resources into the inherited colour fields.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_course_lists);
        // setContentView must come first, or the findViewById calls in these methods would return
        // null.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tabLayout = findViewById(R.id.teacher_tablayout);
        mViewPager = findViewById(R.id.teacher_pager);
        initPage();
    }

    private void initPage() {
        titles = new ArrayList<>();
        pageFragmenets = new ArrayList<>();
        pageFragmenets.clear();
        titles.add("上架中");
        titles.add("待上架");
        titles.add("草稿中");
        pageFragmenets.add(new CourseListFragment());
        pageFragmenets.add(new CourseListFragment());
        pageFragmenets.add(new CourseListFragment());
        // pagerAdapter is null on the first call, so the old adapter is cleared only if initPage
        // runs again after an adapter was built.
        if (pagerAdapter != null)
            pagerAdapter.clear(mViewPager);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pageFragmenets, titles);
        mViewPager.setCurrentItem(0);
        mViewPager.setAdapter(pagerAdapter);
        // Linked after setAdapter, so the tab bar is set up against a pager that already holds its
        // three pages.
        tabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen first, then calls back, which calls removeALLActivity_ on the
                // application instance.
                finish();
                back();
            }
        });
    }

    private void initData() {
        TextView title_center = findViewById(R.id.title_center);
        title_center.setText("课程列表");
    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();
    }
}
