/*
 * Shows a class's students in a four-column grid loaded page by page from the server, with a
 * title-bar menu and buttons for class-wide review and roll call. The class arrives as a
 * GradeRoleBean parcelable stored under "graderolebean". getData builds a CommRoleBean request for
 * page 0 with size 10. getMoreData reuses that same bean with the advanced mPage, so it depends on
 * getData having run first. Load-more stays disabled until a first page reports further pages,
 * which keeps that order. mPage is the next page to fetch and advances only when totalPages shows
 * one exists; that same test switches load-more on or off.
 */
package com.pellarix.school.yelp;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.adapter.GradeStudentListAdapter;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.dialogs.YelpDimensionDialog;
import com.pellarix.school.entity.CommRoleBean;
import com.pellarix.school.entity.GalleryImageBean;
import com.pellarix.school.entity.grade.FamilyBeanApi;
import com.pellarix.school.entity.grade.GradeRoleBean;
import com.pellarix.school.entity.grade.StudentRoleBean;
import com.pellarix.school.net.UserUseCase;
import com.pellarix.school.student.InviteStudentIntoGradeActivity;
import com.pellarix.school.teacher.AddSchoolTeacherActivity;
import com.pellarix.school.utils.ImageSelectUtils;
import com.pellarix.school.widget.menu.CommEditCustomPopMenuLayout;
import com.pellarix.school.wxapi.LoginAPI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class YelpInSchoolClassActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Index of the next page to request; getData resets it to 0.
     */
    private int mPage = 0;
    private GradeStudentListAdapter adapter;
    /**
     * Request object shared with getMoreData; it stays null until the first getData call.
     */
    private CommRoleBean bean;
    // Page requests still running when the screen closes are dropped in onDestroy.
    private CompositeDisposable disposables = new CompositeDisposable();
    private GradeRoleBean gradeRoleBean;
    private TextView saveBtn;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yelp_in_school_class);
        // Must be read before initView, because initView ends by calling getData, which reads
        // gradeRoleBean.id.
        gradeRoleBean = getIntent().getParcelableExtra("graderolebean");
        initView();
        initListener();
        initData();
    }


    private void initView() {
        saveBtn = findViewById(R.id.save_btn);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // Kept off until a loaded page reports that more pages exist.
        refreshLayout.setEnableLoadMore(false);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        adapter = new GradeStudentListAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GradeStudentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, StudentRoleBean item) {

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getMoreData();
            }
        });

        // The first page is requested here, before initListener and initData run.
        getData();
    }


    private void initData() {
        TextView title = findViewById(R.id.title_center);
        title.setText("班级名称");
        TextView rightText = findViewById(R.id.title_right);
        rightText.setText("更多");
    }

    private void showCustom(View v){

        List<String> items = new ArrayList<>();
        items.add("邀请老师");
        items.add("邀请学生");
        items.add("重新计分");
        items.add("解散班级");
        CommEditCustomPopMenuLayout layout = new CommEditCustomPopMenuLayout(this,items,new CommEditCustomPopMenuLayout.EditConfirm() {
            @Override
            public void onButton(int position, String text) {
                // Branches match on the label text rather than the position, so these strings must
                // equal the ones added to items above.
                if("邀请老师".equals(text))
                {
                    Intent intent = new Intent(YelpInSchoolClassActivity.this, AddSchoolTeacherActivity.class);
                    startActivity(intent);
                }else if("邀请学生".equals(text))
                {
                    Intent intent = new Intent(YelpInSchoolClassActivity.this, InviteStudentIntoGradeActivity.class);
                    startActivity(intent);
                }else if("重新计分".equals(text))
                {

                }else if("解散班级".equals(text)){

                }
            }
        });
        layout.show(v);
    }

    private void initListener() {
        findViewById(R.id.title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up menu is anchored to the title-bar text view.
                showCustom(findViewById(R.id.title_right));
            }
        });
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.multi_yelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYelpDimensionDialog();
            }
        });
        findViewById(R.id.roll_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YelpInSchoolClassActivity.this, PublishYelpActivity.class);
                // With CLEAR_TOP, if PublishYelpActivity is already running in the task, the
                // activities above it are closed instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    private void getData() {
        // Starting again at page 0 with a fresh request bean lets pull-to-refresh rebuild the list
        // from the beginning.
        mPage = 0;
        bean = new CommRoleBean();
        bean.gradeId = gradeRoleBean.id;
        // The organisation id comes from the logged-in user's info.
        bean.orgId = LoginAPI.get().getUserInfo().orgId;
        bean.pageIndex = mPage;
        bean.pageSize = 10;
        UserUseCase.gainGradeStudentList(bean).subscribe(new Observer<FamilyBeanApi>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(FamilyBeanApi familyBeanApi) {
                if(familyBeanApi != null)
                {
                    // setData replaces the list, while getMoreData appends to it.
                    adapter.setData(familyBeanApi.contents);
                }

                // For example, with totalPages 3: after page 0, 3 > 1, so mPage becomes 1 and
                // load-more is enabled. After page 1, 3 > 2, so mPage becomes 2. After page 2, 3 >
                // 3 is false, so load-more is disabled.
                if(familyBeanApi.totalPages > mPage+1){
                    mPage++;
                    refreshLayout.setEnableLoadMore(true);
                }else{
                    refreshLayout.setEnableLoadMore(false);
                }
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onError(Throwable e) {
                // The refresh is ended as failed; mPage stays 0 and the load-more flag is left as
                // it was.
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getMoreData() {
        // Only the page index changes; gradeId, orgId and pageSize carry over from the last
        // getData.
        bean.pageIndex = mPage;
        UserUseCase.gainGradeStudentList(bean).subscribe(new Observer<FamilyBeanApi>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(FamilyBeanApi familyBeanApi) {
                if(familyBeanApi != null)
                {
                    adapter.addData(familyBeanApi.contents);
                }
                if(familyBeanApi.totalPages > mPage+1){
                    mPage++;
                    // Both branches end the load as successful; they differ only in whether
                    // further loading stays enabled.
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setEnableLoadMore(true);
                }else{
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setEnableLoadMore(false);
                }
            }
            @Override
            public void onError(Throwable e) {
                // mPage is not advanced on failure, so the next load-more asks for the same page
                // again.
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds a fixed list of five entries and shows it in the dialog titled for reviewing the
     * whole class.
     */
    private void showYelpDimensionDialog() {
        List<String> list = new ArrayList<>();
        list.add("aa");
        list.add("aa");
        list.add("aa");
        list.add("aa");
        list.add("aa");

        YelpDimensionDialog dialog = new YelpDimensionDialog(this, new YelpDimensionDialog.PermissionConfirm() {
            @Override
            public void onRetry() {

            }
        },"点评全班",list);
        dialog.show();
    }

    /**
     * The picker opens only from inside the granted-permission action, after both storage
     * permissions are requested; size is passed through to it unchanged.
     */
    protected void selectPic(int size) {
        requestPermission(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                ImageSelectUtils.imageSelectPickPublish(YelpInSchoolClassActivity.this, size,0,0);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK ) {
            // CHOOSE_REQUEST is the picture selector's request code, so results from other
            // activities are ignored here.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if(result.size()>0){
                    List<GalleryImageBean> beans = new ArrayList<>();
                    for(int i=0;i<result.size();i++)
                    {
                        GalleryImageBean bean = new GalleryImageBean();
                        // Each entry takes the compressed path of the picked media.
                        bean.filePath = result.get(i).getCompressPath();
                        beans.add(bean);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once disposed, the composite also disposes any subscription added to it later, so a
        // response arriving after this point is dropped as well.
        disposables.dispose();
    }
}
