/*
 * Backs the "mine" tab: the user's name and avatar, two fixed info rows, an image-cache row, an
 * about link and a logout button. User data arrives in two ways. initView reads it once from
 * LoginAPI, and onRefreshParentInformation also runs whenever a UserInfo is posted on the default
 * EventBus, which PersonalDataActivity does when it closes. The fragment stays registered from
 * onCreate to onDestroy, so it can receive posts while another activity is in front. Logout goes
 * through a confirm dialog, and its onRetry callback, implemented here, runs logout.
 */
package com.pellarix.school.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellarix.school.R;
import com.pellarix.school.base.BasePageFragmenet;
import com.pellarix.school.dialogs.CommConfirmDialog;
import com.pellarix.school.homepages.StartActivity;
import com.pellarix.school.utils.GlideCacheUtil;
import com.pellarix.school.utils.GlideUtil;
import com.pellarix.school.utils.PreferencesUtils;
import com.pellarix.school.widget.CommSettingItemLayout;
import com.pellarix.school.wxapi.LoginAPI;
import com.pellarix.school.wxapi.beans.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BasePageFragmenet implements CommConfirmDialog.PermissionConfirm {

    private ImageView icon;
    private TextView name;
    private CommSettingItemLayout schoolInfo;
    private CommSettingItemLayout clockin;
    private CommSettingItemLayout clean;
    private CommSettingItemLayout about;

    /**
     * Created on the first click of the exit button and reused for later clicks.
     */
    private CommConfirmDialog mLoginoutDialog;
    private AppCompatTextView exit;
    private GlideCacheUtil mGlideCacheUtil;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the registration spans the fragment's whole life
        // rather than its view's.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initlistener(view);
    }

    private void initView(View view) {
        icon = view.findViewById(R.id.icon);
        name = view.findViewById(R.id.name);
        // Must come after name and icon are looked up just above, since the refresh writes into
        // both views.
        onRefreshParentInformation(LoginAPI.get().getUserInfo());

        schoolInfo = view.findViewById(R.id.schoolInfo);
        clockin = view.findViewById(R.id.clockin);

        schoolInfo.setImageGoneAndDesDisplay("所在学校","示例小学");
        clockin.setImageGoneAndDesGone("打卡统计","");
        clockin.setOnItemClikListener(new CommSettingItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                Toast.makeText(getContext(),"敬请期待！",Toast.LENGTH_SHORT).show();
            }
        });

        clean = view.findViewById(R.id.clean);
        about = view.findViewById(R.id.about);


        clean.setDate("清除缓存", R.mipmap.ic_mine_clean);

        mGlideCacheUtil = new GlideCacheUtil();
        // The row's description comes from the cache size measured once here, when the view is
        // built.
        String cacheSize = mGlideCacheUtil.getCacheSize(getContext());
        clean.setDescVisible(cacheSize);


        clean.setOnItemClikListener(new CommSettingItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                mGlideCacheUtil.clearImageDiskCache(getContext(), new GlideCacheUtil.CacheClearListener() {
                    @Override
                    public void onCacheCleared() {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows a fixed "0MB" after clearing instead of measuring the
                                // cache again.
                                clean.setDescVisible("0MB");
                                Toast.makeText(getContext(),"缓存清理完成",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });


        about.setDate("关于冲吖", R.mipmap.ic_mine_about_chongya);
        about.setArrowVisible();
        about.setOnItemClikListener(new CommSettingItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                Intent  intent = new Intent();
                intent.setClass(getContext(),AboutCyActivity.class);
                startActivity(intent);
            }
        });

        exit = view.findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mLoginoutDialog) {
                    mLoginoutDialog = new CommConfirmDialog(getContext(), MineFragment.this, "确定要退出登录吗？");
                }
                mLoginoutDialog.show();
            }
        });

    }

    private void initlistener(View view) {
        view.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckSuccess(String avatar) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshParentInformation(UserInfo userInfo) {
        // Null input is ignored. An empty name or icon leaves that view as it was, so a UserInfo
        // with a name but a null icon (as posted when no new avatar was picked) updates only the
        // name.
        if (null == userInfo) {
            return;
        }
        if (!TextUtils.isEmpty(userInfo.name)) {
            name.setText(userInfo.name);
        }

        if (!TextUtils.isEmpty(userInfo.icon)) {
            GlideUtil.glideWith(getContext(), icon, userInfo.icon, 8);
        }
    }

    @Override
    public void onRetry() {
        // Callback from CommConfirmDialog, which was given this fragment as its listener when
        // created on the exit click.
        logout();
    }

    private void logout() {
        // The Runnable is handed to LoginAPI's logout. It clears the two stored objects, then
        // restarts at StartActivity.
        LoginAPI.get().logout(new Runnable() {
            @Override
            public void run() {
                //清空本地用户信息
                PreferencesUtils.get().removeObject("UserInfo");
                PreferencesUtils.get().removeObject("StudentInformationBean");
                Intent intent = new Intent(getContext(), StartActivity.class);
                // NEW_TASK with CLEAR_TOP launches StartActivity. The host activity is then
                // finished with its transition turned off by overridePendingTransition(0, 0).
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(0, 0);
                ((Activity) getContext()).finish();
                Toast.makeText(getContext(), "退出登录成功！", Toast.LENGTH_LONG).show();
            }
        });
    }
}
