/*
 * Shows an organisation's detail form: six text fields, seven image slots and a header image, plus
 * a settings menu opened from the title bar's right icon. The image slots and the header share the
 * base class's picture picker. curSelectImageItem records which row a click came from, and
 * onResultCall reads it to send the chosen picture either into that slot or into the header. Slots
 * show the compressed image and keep its LocalMedia. The header asks for a 300 by 300 pick and
 * shows the cropped path.
 */
package com.pellarix.school.organ.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;
import com.pellarix.school.utils.GlideUtil;
import com.pellarix.school.widget.CommEditTextInputItemLayout;
import com.pellarix.school.widget.CommImageSelectItemLayout;
import com.pellarix.school.widget.menu.CommEditCustomPopMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class OrganEditInformationActivity extends BaseGainImageActivity {

    private CommEditTextInputItemLayout organName, organAdrr, organType,
            organScale, organContacts, organContact;
    private CommImageSelectItemLayout organFace, organInside,
            organLicence, organPermit, organIdcard, organIdcardBack, handIdcard;
    private ImageView headIcon;
    private AppCompatTextView editBtn;
    /**
     * The slot that will receive the next picked image; null means the result goes to headIcon
     * instead.
     */
    private CommImageSelectItemLayout curSelectImageItem;// 点选图片
    private ImageView ivEidt;// 编辑

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_edit_information);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        organName = findViewById(R.id.organ_name);
        organName.setDate("机构名称：", "请输入", true);

        organAdrr = findViewById(R.id.organ_addr);
        organAdrr.setDate("机构地址：", "请输入", true);

        organType = findViewById(R.id.organ_type);
        organType.setDate("机构类型：", "请输入", true);

        organScale = findViewById(R.id.organ_scale);
        organScale.setDate("机构规模：", "请输入", true);

        organContacts = findViewById(R.id.organ_contacts);
        organContacts.setDate("机构联系人：", "请输入", true);

        organContact = findViewById(R.id.organ_contact);
        organContact.setDate("联系电话：", "请输入", true);

        organFace = findViewById(R.id.organ_face);

        organFace.setDate("外部照片：", true);

        organInside = findViewById(R.id.organ_inside);
        organInside.setDate("内部环境：", true);

        organLicence = findViewById(R.id.organ_licence);
        organLicence.setDate("营业执照：", true);

        organPermit = findViewById(R.id.organ_permit);
        organPermit.setDate("办学许可证：", true);

        organIdcard = findViewById(R.id.organ_idcard);
        organIdcard.setDate("身份证正面：", true);

        organIdcardBack = findViewById(R.id.organ_idcard_back);
        organIdcardBack.setDate("身份证反面：", true);

        handIdcard = findViewById(R.id.hand_idcard);
        handIdcard.setDate("手持身份证：", false);

        headIcon = findViewById(R.id.headIcon);

        editBtn = findViewById(R.id.edit_btn);
        editBtn.setSelected(false);

        ivEidt = findViewById(R.id.image_right);
        // Made visible because this screen uses the right title icon to open the settings popup.
        ivEidt.setVisibility(View.VISIBLE);

    }

    private void initListener() {

        organFace.setOnItemClikListener(new CommImageSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                // Recording the clicked slot here is what lets onResultCall put the picture in the
                // right row. Each of the seven slot listeners follows the same pattern.
                selectPic();
                curSelectImageItem = organFace;
            }
        });
        organInside.setOnItemClikListener(new CommImageSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                selectPic();
                curSelectImageItem = organInside;
            }
        });
        organLicence.setOnItemClikListener(new CommImageSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                selectPic();
                curSelectImageItem = organLicence;
            }
        });
        organPermit.setOnItemClikListener(new CommImageSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                selectPic();
                curSelectImageItem = organPermit;
            }
        });
        organIdcard.setOnItemClikListener(new CommImageSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                selectPic();
                curSelectImageItem = organIdcard;
            }
        });
        organIdcardBack.setOnItemClikListener(new CommImageSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                selectPic();
                curSelectImageItem = organIdcardBack;
            }
        });
        handIdcard.setOnItemClikListener(new CommImageSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                selectPic();
                curSelectImageItem = handIdcard;
            }
        });

        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                back();
            }
        });

        findViewById(R.id.edit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit();
            }
        });

        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared so the next picker result is shown in the header image rather than in
                // the slot picked last.
                curSelectImageItem = null;
                selectPic(300,300);
            }
        });
        findViewById(R.id.headText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                curSelectImageItem = null;
                selectPic(300,300);
            }
        });
        ivEidt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting();
            }
        });
    }

    private void initData() {
        TextView titleCenter = findViewById(R.id.title_center);
        titleCenter.setText("机构详细信息");
    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();
    }

    /**
     * Shows a one-entry popup anchored at ivEidt. The callback gets both the index and the label,
     * and the choice is matched by its label text.
     */
    private void setting() {
        List<String> data= new ArrayList<>();
        data.add("解散机构");

        new CommEditCustomPopMenuLayout(this, data, new CommEditCustomPopMenuLayout.EditConfirm(){

            @Override
            public void onButton(int index, String data) {
                if ("解散机构".equals(data)){

                }
            }
        }).show(ivEidt);
    }
    private void edit() {

    }

    @Override
    protected void onResultCall(List<LocalMedia> result, boolean isCut) {
        super.onResultCall(result, isCut);
        // An empty result changes nothing, and curSelectImageItem keeps its current value.
        if (result.size() > 0) {
            if (curSelectImageItem != null) {
                LocalMedia localMedia = result.get(0);
                // Slots use the compressed path with 0 as GlideUtil's last argument, while the
                // header branch uses the crop path with 30.
                String path = localMedia.getCompressPath();
                GlideUtil.glideWith(this, curSelectImageItem.getImageView(), path, 0);
                // Keeps the picked LocalMedia on the slot itself, beside the displayed image.
                curSelectImageItem.setMedia(localMedia);
            } else {
                String path = result.get(0).getCutPath();
                GlideUtil.glideWith(this, headIcon, path, 30);
            }
        }
    }

}
