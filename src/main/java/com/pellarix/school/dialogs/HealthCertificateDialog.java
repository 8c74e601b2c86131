/*
 * Shows a bottom sheet for uploading one health credential, and the constructor's healthType picks
 * which single input row stays visible: 1 is the health-code status choice, 2 is the vaccine-type
 * text entry and 3 is the nucleic-acid result switch. The visible row's item listener copies its
 * getValue() into value. Tapping the certificate row hands its ImageView to DialogConfirm.onUpload
 * so the caller can fill it. The caller then reports the chosen file through setPath, which must
 * come after onCreate has run. The update button passes path and value to onRetry and closes the
 * dialog.
 */
package com.pellarix.school.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellarix.school.R;
import com.pellarix.school.widget.CommCheckBoxSelectItemLayout;
import com.pellarix.school.widget.CommEditTextInputItemLayout;
import com.pellarix.school.widget.CommLogoSelectItemLayout;
import com.pellarix.school.widget.CommSwitchSelectItemLayout;

/**
 * * 上传疫苗、核酸或健康码凭证
 */
public class HealthCertificateDialog extends Dialog implements View.OnClickListener {


    /**
     * Only stores the arguments; no views exist until onCreate inflates the layout.
     */
    public HealthCertificateDialog(Context context, DialogConfirm permissionConfirm, String message, int healthType) {
        super(context, R.style.NicknameDialogStyle);
        this.permissionConfirm = permissionConfirm;
        this.message = message;
        this.healthType = healthType;
    }

    public DialogConfirm permissionConfirm;
    public String message;
    /**
     * Read once in onCreate. Any value other than 1, 2 or 3 matches no branch, so no row is hidden
     * and value stays null.
     */
    private int healthType;


    private CommEditTextInputItemLayout vaccinesType;
    private CommLogoSelectItemLayout certificate;
    private AppCompatTextView updateBtn;

    private CommCheckBoxSelectItemLayout healthCode;
    private CommSwitchSelectItemLayout nucleicAcid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_healthcertificate_layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width comes from the system display metrics, so the sheet spans the whole screen
        // width (for example 1080 px on a 1080-wide display), wraps its content in height and sits
        // at the bottom.
        lp.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        TextView title = findViewById(R.id.title);
        title.setText(message);
        vaccinesType = findViewById(R.id.vaccines_type);
        certificate = findViewById(R.id.certificate_logo);
        updateBtn = findViewById(R.id.update_btn);
        healthCode = findViewById(R.id.health_code);
        nucleicAcid = findViewById(R.id.nucleic_acid);

        if (healthType == 2) {
            vaccinesType.setDate("疫苗类型：", "请输入", true);
            nucleicAcid.setVisibility(View.GONE);
            healthCode.setVisibility(View.GONE);
            // Seeds value with the row's current content, so confirming without touching the row
            // still sends the row's value rather than null.
            value = vaccinesType.getValue();
            vaccinesType.setOnItemClikListener(new CommEditTextInputItemLayout.OnItemClikListener() {
                @Override
                public void onItem(int index) {
                    value = vaccinesType.getValue();
                }
            });
        } else if (healthType == 3) {
            nucleicAcid.setDate("核酸结果：", "阴性", "阳性", true, true);
            vaccinesType.setVisibility(View.GONE);
            healthCode.setVisibility(View.GONE);
            value = nucleicAcid.getValue();
            nucleicAcid.setOnItemClikListener(new CommSwitchSelectItemLayout.OnItemClikListener() {
                @Override
                public void onItem(int index) {
                    value = nucleicAcid.getValue();
                }
            });
        } else if (healthType == 1) {
            healthCode.setDate("健康码状态：", "绿码", "黄码", "红码", true, true);
            nucleicAcid.setVisibility(View.GONE);
            vaccinesType.setVisibility(View.GONE);
            value = healthCode.getValue();
            healthCode.setOnItemClikListener(new CommCheckBoxSelectItemLayout.OnItemClikListener() {
                @Override
                public void onItem(int index) {
                    value = healthCode.getValue();
                }
            });
        }

        certificate.setDate("上传凭证：", false);
        certificate.setOnItemClikListener(new CommLogoSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {

                // The certificate view is handed out rather than filled here; the dialog never
                // loads an image itself.
                if (permissionConfirm != null)
                    permissionConfirm.onUpload(certificate.getImageView());
            }
        });

        setCancelable(true);
        updateBtn.setOnClickListener(this);
    }

    /**
     * Stays null until setPath is called, so onRetry can receive a null path.
     */
    private String path;
    private String value;

    /**
     * Uses updateBtn, which is only assigned in onCreate, so calling this before the dialog has
     * been created throws a NullPointerException. Marking the button selected is the only visual
     * sign that a file was chosen.
     */
    public void setPath(String path) {
        this.path = path;
        updateBtn.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_btn:
                // Sends whatever path and value hold at the moment of the tap, then dismisses even
                // when no listener is set.
                if (permissionConfirm != null)
                    permissionConfirm.onRetry(path, value);
                dismiss();
                break;
            default:
                break;
        }
    }


    public interface DialogConfirm {
        void onUpload(ImageView imageView);

        void onRetry(String path, String value);
    }


}
