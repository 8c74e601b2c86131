/*
 * Home page of the messages tab, made of five row widgets, each given a title and an icon. Taps on
 * the to-do, system, praise and appointment rows open their list activities. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy, so it receives String events
 * for the fragment's whole lifetime, not only while its view exists.
 */
package com.pellarix.school.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellarix.school.R;
import com.pellarix.school.base.BasePageFragmenet;
import com.pellarix.school.widget.CommNewsListItemLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsHomeFragment extends BasePageFragmenet {

    private CommNewsListItemLayout ppointment;//预约线索通
    private CommNewsListItemLayout notice;//通知公告
    private CommNewsListItemLayout todoTasks;//待办任务
    private CommNewsListItemLayout sysNews;//系统消息
    private CommNewsListItemLayout praiseComment;// 给你点赞


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; registering the same instance twice would make
        // EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager itself adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_news_home_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ppointment = view.findViewById(R.id.ppointment);//预约线索通
        notice = view.findViewById(R.id.notice);//通知公告
        todoTasks = view.findViewById(R.id.todo_tasks);//待办任务
        sysNews = view.findViewById(R.id.sys_news);//系统消息
        praiseComment = view.findViewById(R.id.praise_comment);// 给你点赞


        // All five rows get the same value 10 and the flag true; only the title differs, plus the
        // icon for the praise row.
        ppointment.setDate("预约线索通知", R.mipmap.ic_news_todotask, 10, true);
        notice.setDate("通知公告", R.mipmap.ic_news_todotask, 10, true);
        todoTasks.setDate("待办任务", R.mipmap.ic_news_todotask, 10, true);
        sysNews.setDate("系统消息", R.mipmap.ic_news_todotask, 10, true);
        praiseComment.setDate("赞和评论", R.mipmap.ic_news_praise_cmmt, 10, true);

        // Runs last because the listeners are set on the row fields found above; called earlier,
        // those fields would still be null.
        initlistener();
    }


    private void initlistener() {
        todoTasks.setOnItemClikListener(new CommNewsListItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                Intent intent = new Intent(getContext(), TodoTaskListActivity.class);
                // NEW_TASK lets the fragment's context start the activity. CLEAR_TOP closes any
                // activities above an existing instance of the target in its task instead of
                // stacking another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        sysNews.setOnItemClikListener(new CommNewsListItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                Intent intent = new Intent(getContext(), SystemNewsListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        praiseComment.setOnItemClikListener(new CommNewsListItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                Intent intent = new Intent(getContext(), PraiseAndYelpListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        ppointment.setOnItemClikListener(new CommNewsListItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {

                Intent intent = new Intent(getContext(), AppointmentCluesListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so EventBus stops holding a reference to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckSuccess(String event) {


    }
}
