/*
 * Shows a fixed contact-and-legal screen. initView fills four contact rows with set labels and
 * values, and three policy rows with titles only. initListener then wires the back icon and the
 * three policy rows. Each policy row calls jumpToPolicy with a title and a bundled asset HTML
 * path, which passes both to PolicyH5Activity. The order in onCreate matters: the listeners attach
 * to fields that initView assigns, so running initListener first would leave those fields null.
 */
package com.pellarix.school.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.register.PolicyH5Activity;
import com.pellarix.school.widget.CommTextSelectItemLayout;

public class AboutCyActivity extends BaseActivity {
    private CommTextSelectItemLayout wwebsite;
    private CommTextSelectItemLayout contact;
    private CommTextSelectItemLayout email;
    private CommTextSelectItemLayout wechat;
    private CommTextSelectItemLayout policy;
    private CommTextSelectItemLayout child_statement;
    private CommTextSelectItemLayout user_policy;

    @Override
    public void initAfterConfig() {
        // Fills the base class's color fields; this screen uses colorPrimaryDark2 for the dark
        // shade, unlike the other screens in this package.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark2);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The white status-bar flag is set before super.onCreate, so it is already in place while
        // the base class runs its own creation.
        this.setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_cy_layout);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        wwebsite = findViewById(R.id.wwebsite);
        // Each contact row gets the same string twice, once through setDate and again through
        // setValue.
        wwebsite.setDate("冲吖官网",
                "https://www.company.example", false);
        wwebsite.setValue("https://www.company.example");



        contact = findViewById(R.id.contact);
        contact.setDate("客服电话",
                "13800000000", false);
        contact.setValue("13800000000");


        email = findViewById(R.id.email);
        email.setDate("联系邮箱",
                "contact@company.example", false);
        email.setValue("contact@company.example");

        wechat = findViewById(R.id.wechat);
        wechat.setDate("微信号",
                "13800000000", false);
        wechat.setValue("13800000000");


        policy = findViewById(R.id.policy);
        // The policy rows get an empty second argument; the page each one opens comes from its
        // click handler in initListener.
        policy.setFouceDate("隐私政策",
                "",
                false,true,false);

        child_statement = findViewById(R.id.child_statement);
        child_statement.setFouceDate("儿童信息隐私保护声明",
                "", false, true,false);

        user_policy = findViewById(R.id.user_policy);
        user_policy.setFouceDate("用户协议",
                "", false, true,false);
    }


    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen first, then has the application object run
                // removeALLActivity_.
                AboutCyActivity.this.finish();
                back();
            }
        });

        user_policy.setOnItemClikListener(new CommTextSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                jumpToPolicy("用户协议","file:///android_asset/htmls/user/user_proc.html");
            }
        });

        policy.setOnItemClikListener(new CommTextSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                jumpToPolicy("隐私政策","file:///android_asset/htmls/user/cy_private.html");
            }
        });


        child_statement.setOnItemClikListener(new CommTextSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                jumpToPolicy("儿童信息隐私保护声明","file:///android_asset/htmls/child/child.html");
            }
        });



    }


    private void back() {
        MineApplication.getInstance().removeALLActivity_();
    }


    private void initData() {

    }

    /**
     * The extra keys "url" and "title" must match the keys PolicyH5Activity reads, or that screen
     * gets no page or title.
     */
    private void jumpToPolicy(String title,String url){
        Intent intent = new Intent();
        intent.setClass(AboutCyActivity.this, PolicyH5Activity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        startActivity(intent);
    }


}
