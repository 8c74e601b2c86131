/*
 * Builds the contacts home screen as one mixed list. The data holds Strings, shown as headings,
 * and teacher, grade and family API beans, each rendered as a nested vertical RecyclerView.
 * getItemViewType picks the view type from each object's runtime class, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder casts the item back to that class and passes it
 * to the holder's refresh. Each list holder builds a fresh child adapter on every bind and loads
 * the bean's contents into it.
 */
package com.pellarix.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.entity.grade.FamilyBeanApi;
import com.pellarix.school.entity.grade.GradeBeanApi;
import com.pellarix.school.entity.grade.GradeRoleBean;
import com.pellarix.school.entity.grade.StudentRoleBean;
import com.pellarix.school.entity.grade.TeacherBeanApi;

import java.util.ArrayList;
import java.util.List;

/**
 *  通讯录首页
 */
public class ContactsHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mixed item list in which each element's class decides its row type. Only String,
     * TeacherBeanApi, GradeBeanApi and FamilyBeanApi have a dedicated display.
     */
    List<Object> data = new ArrayList<>();

    public final int TYPE_TEACHER_INFOR_LIST = 1;
    public final int TYPE_GRADE_INFOR_LIST = 2;
    public final int TYPE_TEXT = 3;
    public final int TYPE_NO_DATA = 4;
    public final int TYPE_FAMILY_INFO_LIST = 5;

    /**
     * Replaces all rows at once; the elements of the given list are added into data rather than
     * the list itself being kept.
     */
    public void setData(List<Object> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so calling it after setData extends the existing mix of headings
     * and lists.
     */
    public void addData(List<Object> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The context is not stored; each holder takes its context from its own item view.
     */
    public ContactsHomeAdapter(Context context) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any type outside the four handled cases. getItemViewType only returns
        // those four, so the default branch is not reached.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_TEACHER_INFOR_LIST:
                holder = new HomeTeacherInforListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comm_recyclerview, parent, false));
                break;
            case TYPE_GRADE_INFOR_LIST:
                holder = new HomeGradeInforListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comm_recyclerview, parent, false));
                break;
            case TYPE_TEXT:
                holder = new HomeTextInforHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_text_item, parent, false));
                break;
            case TYPE_FAMILY_INFO_LIST:
                holder = new HomeFamiliyListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comm_recyclerview, parent, false));
                break;

            default:
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        // Recomputes the type from the item so that each cast below matches the holder that
        // onCreateViewHolder created for that type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_TEXT:
                ((HomeTextInforHolder) viewholder).refresh(position, (String) data.get(position));
                break;
            case TYPE_TEACHER_INFOR_LIST:
                ((HomeTeacherInforListHolder) viewholder).refresh(position, (TeacherBeanApi) data.get(position));
                break;
            case TYPE_GRADE_INFOR_LIST:
                ((HomeGradeInforListHolder) viewholder).refresh(position, (GradeBeanApi) data.get(position));
                break;
            case TYPE_FAMILY_INFO_LIST:
                ((HomeFamiliyListHolder) viewholder).refresh(position, (FamilyBeanApi) data.get(position));
                break;

        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = data.get(position);
        if (item instanceof String) {
            return TYPE_TEXT;
        } else if (item instanceof TeacherBeanApi) {
            return TYPE_TEACHER_INFOR_LIST;
        } else if (item instanceof GradeBeanApi) {
            return TYPE_GRADE_INFOR_LIST;
        } else if (item instanceof FamilyBeanApi) {
            return TYPE_FAMILY_INFO_LIST;
        } else {
            // Other objects also map to the text row. Its bind casts the item to String, so a
            // non-String item here throws ClassCastException.
            return TYPE_TEXT;
        }
    }

    /**
     * Hosts the teacher list. refresh attaches a new ContactsTeacherListAdapter with a vertical
     * LinearLayoutManager to the inner RecyclerView and fills it from bean.contents.
     */
    public static class HomeTeacherInforListHolder extends RecyclerView.ViewHolder {
        ContactsTeacherListAdapter adapter;

        RecyclerView recycler;

        public HomeTeacherInforListHolder(View v) {
            super(v);
            recycler = itemView.findViewById(R.id.recyclerView);
        }

        /**
         * A new adapter and layout manager are set on every bind, so a recycled holder discards
         * the previous child list instead of reusing it.
         */
        public void refresh(int position, TeacherBeanApi bean) {
            adapter = new ContactsTeacherListAdapter(itemView.getContext());
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            recycler.setLayoutManager(manager);
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new ContactsTeacherListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, GradeRoleBean gradeBean) {

                }
            });
            adapter.setData(bean.contents);
        }
    }

    /**
     * Follows the same pattern as the teacher holder, using ContactsGradeListAdapter over the
     * grade bean's contents.
     */
    public static class HomeGradeInforListHolder extends RecyclerView.ViewHolder {
        ContactsGradeListAdapter adapter;

        RecyclerView recycler;

        public HomeGradeInforListHolder(View v) {
            super(v);
            recycler = itemView.findViewById(R.id.recyclerView);
        }

        public void refresh(int position, GradeBeanApi bean) {
            adapter = new ContactsGradeListAdapter(itemView.getContext());
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            recycler.setLayoutManager(manager);
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new ContactsGradeListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, GradeRoleBean gradeBean) {

                }
            });
            adapter.setData(bean.contents);
        }
    }

    /**
     * Family rows use GradeStudentListAdapter, whose items are StudentRoleBean, filled from the
     * family bean's contents.
     */
    public static class HomeFamiliyListHolder extends RecyclerView.ViewHolder {
        GradeStudentListAdapter adapter;

        RecyclerView recycler;

        public HomeFamiliyListHolder(View v) {
            super(v);
            recycler = itemView.findViewById(R.id.recyclerView);
        }

        public void refresh(int position, FamilyBeanApi bean) {
            adapter = new GradeStudentListAdapter(itemView.getContext());
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            recycler.setLayoutManager(manager);
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new GradeStudentListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, StudentRoleBean studentBean) {

                }
            });
            adapter.setData(bean.contents);
        }
    }

    /**
     * Heading row that shows the String item in text_title.
     */
    public static class HomeTextInforHolder extends RecyclerView.ViewHolder {

        AppCompatTextView text_title;

        public HomeTextInforHolder(View v) {
            super(v);
            text_title = itemView.findViewById(R.id.text_title);
        }

        public void refresh(int position, String text) {
            text_title.setText(text);
        }
    }


}
