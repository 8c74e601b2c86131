/*
 * Builds a home screen from a mixed list of objects, where each object becomes one section holding
 * its own nested RecyclerView. getItemViewType picks the section by class. A HomeAdapterType
 * becomes either the timetable block or the service grid, a GradeBeanApi becomes a three-column
 * grade grid, and anything else becomes a status view. onCreateViewHolder and onBindViewHolder
 * switch on that same type, so each cast matches its object. The GradeBeanApi given to
 * setGradeBeanApi is shared with the service grid, which forwards its grade list when the
 * delay-service entry is opened.
 */
package com.pellarix.school.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.course.SelectCourseNotifyActivity;
import com.pellarix.school.entity.GalleryTextBean;
import com.pellarix.school.entity.HomeAdapterType;
import com.pellarix.school.entity.grade.GradeBeanApi;
import com.pellarix.school.entity.grade.GradeRoleBean;
import com.pellarix.school.news.DelayServiceListActivity;
import com.pellarix.school.payment.PaymentManagementListActivity;
import com.pellarix.school.puch.TodayPuchActivity;
import com.pellarix.school.student.GradeStudentListActivity;
import com.pellarix.school.student.InviteStudentIntoGradeActivity;
import com.pellarix.school.yelp.SeeTimetableFeedbackActivity;
import com.pellarix.school.yelp.TimetableFeedbackActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May hold HomeAdapterType, GradeBeanApi or any other object; the object's class decides its
     * section.
     */
    List<Object> data = new ArrayList<>();
    /**
     * These are instance fields with constant initializers, so they still count as constants for
     * the switch labels.
     */
    public final int TYPE_TIME_TABLE = 1;
    public final int TYPE_GRADE_SERVCE = 2;
    public final int TYPE_GRADE_LIST = 3;
    public final int TYPE_NO_DATA = 4;
    /**
     * Read only when a service row binds. setGradeBeanApi does not rebind, so a new value reaches
     * the grid on that row's next bind.
     */
    GradeBeanApi mGradeBeanApi;
    /**
     * The context argument is not kept; holders take their context from their own item views.
     */
    public HomeAdapter(Context mContext) {
    }

    public void setData(List<Object> resultList) {
        data.clear();
        data.addAll(resultList);
        notifyDataSetChanged();
    }

    /**
     * Appends, then rebinds every section, not only the new ones.
     */
    public void addData(List<Object> resultList) {
        data.addAll(resultList);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a type outside the four cases, and getItemViewType never returns
        // one.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_TIME_TABLE:
                return new TimeTableHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_timetable_list, parent, false));
            case TYPE_GRADE_SERVCE:
                return new GradeServiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_grade_service_list, parent, false));
            case TYPE_GRADE_LIST:
                return new GradeListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_grades_list, parent, false));
            case TYPE_NO_DATA:
                return new NoDataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_status, parent, false));

        }
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses getItemViewType again so each cast below matches the holder created for this
        // position.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_TIME_TABLE:
                ((TimeTableHolder) holder).refresh(position, (HomeAdapterType) data.get(position));
                break;
            case TYPE_GRADE_SERVCE:
                ((GradeServiceHolder) holder).refresh(position, (HomeAdapterType) data.get(position), mGradeBeanApi);
                break;
            case TYPE_GRADE_LIST:
                ((GradeListHolder) holder).refresh(position, (GradeBeanApi) data.get(position));
                break;
            case TYPE_NO_DATA:
                ((NoDataHolder) holder).refresh();
                break;
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a HomeAdapterType with type 0 gives TYPE_TIME_TABLE, one with type 2 gives
        // TYPE_GRADE_SERVCE, a GradeBeanApi gives TYPE_GRADE_LIST, and a String or null gives
        // TYPE_NO_DATA, since instanceof is false for both.
        Object model = data.get(position);
        if (model instanceof HomeAdapterType) {
            if (((HomeAdapterType) model).type == 0) {
                return TYPE_TIME_TABLE;
            } else {
                return TYPE_GRADE_SERVCE;
            }

        } else if (model instanceof GradeBeanApi) {
            return TYPE_GRADE_LIST;
        }
        return TYPE_NO_DATA;
    }

    public static class TimeTableHolder extends RecyclerView.ViewHolder {
        private RecyclerView timeTableRecyclerView;
        private SchoolsTimetableAdapter schoolsTimetableAdapter;

        public TimeTableHolder(@NonNull View itemView) {
            super(itemView);
            timeTableRecyclerView = itemView.findViewById(R.id.timeTableRecyclerView);


        }

        /**
         * Every bind creates a new inner adapter and layout manager, so a reused holder keeps
         * nothing from an earlier bind. The item argument is not read.
         */
        public void refresh(int position, HomeAdapterType item) {
            schoolsTimetableAdapter = new SchoolsTimetableAdapter(itemView.getContext());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            timeTableRecyclerView.setLayoutManager(linearLayoutManager);
            timeTableRecyclerView.setAdapter(schoolsTimetableAdapter);
            schoolsTimetableAdapter.setOnItemClickListener(new SchoolsTimetableAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int index, String name, int type) {
                    // Types 0 and 2 open the same Activity; a type outside 0 to 3 does nothing.
                    if (type == 0) {//打卡
                        Intent intent = new Intent(itemView.getContext(), TodayPuchActivity.class);
                        itemView.getContext().startActivity(intent);
                    } else if (type == 1) {//教学反馈
                        Intent intent = new Intent(itemView.getContext(), TimetableFeedbackActivity.class);
                        itemView.getContext().startActivity(intent);
                    } else if (type == 2) {//打卡
                        Intent intent = new Intent(itemView.getContext(), TodayPuchActivity.class);
                        itemView.getContext().startActivity(intent);
                    } else if (type == 3) {//查看反馈
                        Intent intent = new Intent(itemView.getContext(), SeeTimetableFeedbackActivity.class);
                        itemView.getContext().startActivity(intent);
                    }
                }
            });
            // These labels are fixed; the HomeAdapterType passed in does not change them.
            List<String> data = new ArrayList<>();
            data.add("创建班级");
            data.add("邀请老师");
            data.add("邀请学生");
            data.add("邀请学生");

            schoolsTimetableAdapter.setData(data);
        }

    }

    public static class GradeServiceHolder extends RecyclerView.ViewHolder {
        private RecyclerView gradeServiceRecyclerView;
        private GradeServiceAdapter gradeServiceAdapter;

        public GradeServiceHolder(@NonNull View itemView) {
            super(itemView);
            gradeServiceRecyclerView = itemView.findViewById(R.id.gradeServiceRecyclerView);
        }

        /**
         * Like the timetable row, this builds a fresh adapter on every bind. The click handler
         * captures gradeBeanApi, which is the adapter's shared value at bind time.
         */
        public void refresh(int position, HomeAdapterType item, GradeBeanApi gradeBeanApi) {
            gradeServiceAdapter = new GradeServiceAdapter(itemView.getContext());
            // Four columns, so the four service entries below take one row at the default span
            // size.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 4);
            gradeServiceRecyclerView.setLayoutManager(gridLayoutManager);
            gradeServiceRecyclerView.setAdapter(gradeServiceAdapter);
            gradeServiceAdapter.setOnItemClickListener(new GradeServiceAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int index, String name) {
                    // Entries are matched by label text, so these strings must exactly match the
                    // labels added to the list below.
                    if ("延时服务".equals(name)) {
                        Intent intent = new Intent(itemView.getContext(), DelayServiceListActivity.class);
                        // The grade list is attached only when it exists and is non-empty;
                        // otherwise the Activity starts without the "gradelists" extra.
                        if (gradeBeanApi != null && gradeBeanApi.contents != null && gradeBeanApi.contents.size() > 0) {
                            // This cast needs contents to be an ArrayList at runtime; any other
                            // List type throws ClassCastException here.
                            intent.putParcelableArrayListExtra("gradelists", (ArrayList) gradeBeanApi.contents);
                        }
                        itemView.getContext().startActivity(intent);
                    } else if ("餐费管理".equals(name)) {
                        Intent intent = new Intent(itemView.getContext(), PaymentManagementListActivity.class);
                        itemView.getContext().startActivity(intent);
                    } else if ("选课通知".equals(name)) {
                        Intent intent = new Intent(itemView.getContext(), SelectCourseNotifyActivity.class);
                        itemView.getContext().startActivity(intent);
                    } else if ("邀请学生".equals(name)) {
                        Intent intent = new Intent(itemView.getContext(), InviteStudentIntoGradeActivity.class);
                        itemView.getContext().startActivity(intent);
                    }
                }
            });
            List<GalleryTextBean> data = new ArrayList<>();
            data.add(new GalleryTextBean("延时服务", R.mipmap.ic_service_ysfw));
            data.add(new GalleryTextBean("餐费管理", R.mipmap.ic_service_cfgl));
            data.add(new GalleryTextBean("选课通知", R.mipmap.ic_service_xktz));
            data.add(new GalleryTextBean("邀请学生", R.mipmap.ic_service_yqxs));

            gradeServiceAdapter.setData(data);
        }
    }

    public static class GradeListHolder extends RecyclerView.ViewHolder {
        private RecyclerView myGradesRecyclerView;
        private CampusGradeListAdapter myGradeAdapter;

        public GradeListHolder(@NonNull View itemView) {
            super(itemView);
            myGradesRecyclerView = itemView.findViewById(R.id.myGradesRecyclerView);

        }

        /**
         * gradeBeanApi cannot be null here, because only GradeBeanApi instances map to this type.
         * Its contents go straight to the grid.
         */
        public void refresh(int position, GradeBeanApi gradeBeanApi) {
            //强制让recyclerview失去焦点
            myGradesRecyclerView.setFocusableInTouchMode(false);
            myGradesRecyclerView.requestFocus();
            myGradeAdapter = new CampusGradeListAdapter(itemView.getContext());
            // Three grades per grid row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            myGradesRecyclerView.setLayoutManager(gridLayoutManager);
            myGradesRecyclerView.setAdapter(myGradeAdapter);

            myGradeAdapter.setData(gradeBeanApi.contents);
            myGradeAdapter.setOnItemClickListener(new CampusGradeListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int index, GradeRoleBean bean) {
                    Intent intent = new Intent(itemView.getContext(), GradeStudentListActivity.class);
                    // putExtra takes the bean only as Parcelable or Serializable, so GradeRoleBean
                    // has to remain one of these.
                    intent.putExtra("graderolebean",bean);
                    itemView.getContext().startActivity(intent);
                }
            });

        }
    }

    public static class NoDataHolder extends RecyclerView.ViewHolder {
        public NoDataHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Nothing to bind; the status layout shows as inflated.
         */
        public void refresh() {

        }
    }

    public void setGradeBeanApi(GradeBeanApi gradeBeanApi) {
        this.mGradeBeanApi = gradeBeanApi;
    }
}
