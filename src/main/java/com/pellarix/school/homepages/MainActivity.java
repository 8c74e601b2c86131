/*
 * Hosts the home and mine pages in one container and switches between them from a bottom tab bar.
 * Each page is added with its list index as its fragment tag, so a recreated activity finds "0"
 * and "1" again. Every tab check also updates the status bar colour and the tab bar's selection.
 * Once the first tab is shown, the stored login state is checked.
 */
package com.pellarix.school.homepages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pellarix.school.R;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.base.BasePageFragmenet;
import com.pellarix.school.mine.MineFragment;
import com.pellarix.school.register.LoginActivity;
import com.pellarix.school.utils.statusbar.MyStatusBarUtil;
import com.pellarix.school.widget.BottomTabLayout;
import com.pellarix.school.wxapi.LoginAPI;
import com.pellarix.school.wxapi.beans.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private BottomTabLayout bottomTabLayout;
    private List<BasePageFragmenet> pageFragmenets = new ArrayList<>();
    private BasePageFragmenet currentFragment;
    /**
     * Starts at -1, which matches no tab, so the first checkTab(0) is not skipped by the equality
     * check.
     */
    private int currentIndex = -1;
    private Boolean isSuccess = false;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomTabLayout = findViewById(R.id.mBottomTabLayout);
        // The list holds only this instance's two pages, in index order home then mine, which must
        // match the tags used in checkTab.
        pageFragmenets.clear();
        // After a recreation the restored pages are taken again instead of adding new ones.
        BasePageFragmenet home = (BasePageFragmenet) getSupportFragmentManager().findFragmentByTag("0");
        BasePageFragmenet mine = (BasePageFragmenet) getSupportFragmentManager().findFragmentByTag("1");
        pageFragmenets.add(home != null ? home : new HomeFragment());
        pageFragmenets.add(mine != null ? mine : new MineFragment());
        setTabLayoutListener();
        // The home page is attached before the login check, so it exists even when login is opened
        // on top.
        checkTab(0);

        // A missing user or a missing or empty token opens login with CLEAR_TOP | NEW_TASK; this
        // activity is not finished here.
        UserInfo userInfo = LoginAPI.get().getUserInfo();
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.token)) {
                onLogin();
            }
        } else {
            onLogin();
        }
    }

    private void onLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    private void setTabLayoutListener() {

        bottomTabLayout.setOnTabCheck(new BottomTabLayout.BottomTabCheckListem() {

            @Override
            public void onClick(int index) {
            }

            @Override
            public void onCheck(int index) {
                checkTab(index);
            }
        });
    }

    private void checkTab(int index) {
        // Runs before the early returns, so the status bar and tab selection are updated even when
        // the current tab is checked again.
        changeStatus(index);
        if (currentIndex == index) {
            return;
        }
        if (index >= pageFragmenets.size()) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Every page is hidden first so that only the chosen one is shown after the commit.
        for (Fragment fragment : pageFragmenets) {
            fragmentTransaction.hide(fragment);
        }
        currentFragment = pageFragmenets.get(index);
        currentIndex = index;
        if (!currentFragment.isAdded()) {
            // The tag is the page's index, which is what onCreate looks up with "0" and "1" after
            // recreation.
            fragmentTransaction.add(R.id.fl_contain, currentFragment, String.valueOf(index)).show(currentFragment).commit();
        } else {
            fragmentTransaction.show(currentFragment).commit();
        }
    }

    private void changeStatus(int index) {
        //根据不同的界面，修改不同的状态栏颜色和状态栏字体颜色
        if (index == 0) {
            MyStatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark2));
        } else {
            // Only non-home tabs set the dark status bar text; the home branch changes the colour
            // but leaves the text mode as it was.
            MyStatusBarUtil.setStatusBarDarkTheme(this, true);
            MyStatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark));
        }
        if (null != bottomTabLayout) {
            bottomTabLayout.setCheckIndex(index);
        }
    }

    @Override
    public boolean isImmersive() {
        return false;
    }
}
