/*
 * Edits the user's profile on one screen: rows for avatar, phone, nickname and gender, each
 * opening its own picker. Dialogs write name and gender changes back into their rows. The phone
 * row opens ChangePhoneActivity. The avatar row shows an option list in the layout that starts a
 * gallery pick or a camera shot through the BaseGainImageActivity base. When the picture result
 * returns, onResultCall keeps its path and displays it. Leaving by the back icon or the back key
 * calls finishAndBack, which posts the name and avatar path as a UserInfo on the EventBus for
 * MineFragment to show.
 */
package com.pellarix.school.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.base.BaseGainImageActivity;
import com.pellarix.school.dialogs.CommInputDialog;
import com.pellarix.school.dialogs.CommTextListItemDialog;
import com.pellarix.school.register.ChangePhoneActivity;
import com.pellarix.school.utils.GlideUtil;
import com.pellarix.school.widget.CommImageSelectItemLayout;
import com.pellarix.school.widget.CommTextListSelectItemLayout;
import com.pellarix.school.widget.CommTextSelectItemLayout;
import com.pellarix.school.wxapi.beans.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonalDataActivity extends BaseGainImageActivity {

    private AppCompatImageView parentAvatar;
    /**
     * Path of the last chosen avatar. It stays null until onResultCall gets a non-empty result and
     * is sent as-is in finishAndBack.
     */
    private String mAvatarFilePath;
    private CommTextSelectItemLayout phone;
    private CommTextSelectItemLayout name;
    private CommTextSelectItemLayout gender;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    /**
     * Option list kept in the layout; selectTx shows it, and it is hidden again after any choice
     * or cancel.
     */
    private CommTextListSelectItemLayout text_select;
    private CommImageSelectItemLayout tx;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        initView();
        initData();
        initListener();
    }


    private void initView() {
        phone = findViewById(R.id.phone_layout);
        name = findViewById(R.id.name_layout);
        gender = findViewById(R.id.gender_layout);
        tx = findViewById(R.id.tx_layout);

        tx.setDate("头像",true);
        phone.setFouceDate("手机号","13900000000",false,true,false);
        // The displayed text and the row's value are set separately; here the value is set to an
        // empty string.
        phone.setValue("");
        name.setFouceDate("昵称","小明",true,true,false);
        name.setValue("");
        gender.setFouceDate("性别","男",false,true,false);

        text_select = findViewById(R.id.text_select);
        parentAvatar = findViewById(R.id.image);

    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAndBack();
            }
        });

        gender.setOnItemClikListener(new CommTextSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                List<String> list = new ArrayList<>();
                list.add("男");
                list.add("女");
                // Gender has two fixed choices. The chosen text goes into the row's value, but
                // finishAndBack does not send gender.
                new CommTextListItemDialog(PersonalDataActivity.this,
                        new CommTextListItemDialog.PermissionConfirm() {
                            @Override
                            public void onRetry(String value,int position) {
                                gender.setValue(value);
                            }
                        },list).show();
            }
        });


        name.setOnItemClikListener(new CommTextSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                new CommInputDialog(PersonalDataActivity.this, new CommInputDialog.PermissionConfirm() {
                    @Override
                    public void onRetry(String value) {
                        // The typed text becomes the row value that finishAndBack later reads with
                        // name.getValue().
                        name.setValue(value);
                    }
                }, "修改姓名：", "请输入真实姓名").show();
            }
        });

        phone.setOnItemClikListener(new CommTextSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                Intent  intent = new Intent(PersonalDataActivity.this, ChangePhoneActivity.class);
                // NEW_TASK with CLEAR_TOP is added to the phone-change intent, unlike the other
                // launches on this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        tx.setOnItemClikListener(new CommImageSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                selectTx();
            }
        });
    }


    private void initData() {
        TextView title = findViewById(R.id.title_center);
        title.setText("个人信息");
    }

    private void selectTx() {
        text_select.setVisibility(View.VISIBLE);
        List<String> list = new ArrayList<>();
        list.add("从相册中选择");
        list.add("拍照");
        text_select.setDate(list, new CommTextListSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem(String value, int index) {
                // The choice is matched on its visible text, so these strings must stay identical
                // to the ones added to the list above.
                if ("从相册中选择".equals(value)) {
                    selectPic(300, 300);
                } else if ("拍照".equals(value)) {
                    takePic();
                }
                // Hides the list after either branch, and also for a value that matches neither
                // string.
                text_select.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                text_select.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void onResultCall(List<LocalMedia> result, boolean isCut) {
        super.onResultCall(result, isCut);

        // A null or empty result ends here, so the previous avatar path is kept.
        if (null == result || result.size() <= 0) {
            return;
        }
        // Only the first item is used, and its cut path becomes the avatar path.
        mAvatarFilePath = result.get(0).getCutPath();
        GlideUtil.glideWith(this, parentAvatar, mAvatarFilePath, 8);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then finishAndBack posts the data, so the back key and
        // the back icon both post it.
        super.onBackPressed();
        finishAndBack();
    }

    public void finishAndBack() {
        // A fresh UserInfo carries only name and icon. If no new avatar was picked, icon is null
        // and MineFragment keeps its current image.
        UserInfo userInfo = new UserInfo();
        userInfo.name = name.getValue();
        userInfo.icon = mAvatarFilePath;

        EventBus.getDefault().post(userInfo);
        finish();
    }

}
