/*
 * Course detail screen that pairs a video player view with a horizontally scrolling row of section
 * items, filled with six fixed labels. Playback runs through the VideoPlayerManager singleton,
 * which the activity resumes, pauses and destroys in step with its own lifecycle. A progress
 * listener on the player pauses the manager once the whole-unit position reaches the whole-unit
 * duration. play sets the source and cover on the player view, then starts playback.
 */
package com.pellarix.school.course.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.CourseSectionListAdapter;
import com.pellarix.school.base.BaseActivity;
import com.video.player.lib.listener.OnVideoEventListener;
import com.video.player.lib.manager.VideoPlayerManager;
import com.video.player.lib.view.VideoPlayerTrackView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 */
public class OnlineCourseDetailsActivity extends BaseActivity {

    private CourseSectionListAdapter sectionAdatper;
    private RecyclerView course_section_recyclerView;
    /**
     * Package-private field assigned in initView and used by initListener and play, so initView
     * must run before either of them.
     */
    VideoPlayerTrackView video_track;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so BaseActivity's onCreate already sees the flag.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_course_details);
        initView();
        // initListener comes after initView because it attaches a listener to video_track, which
        // is still null until initView has run.
        initListener();
        initData();
    }


    private void initView() {

        video_track = findViewById(R.id.video_track);
        // The player view is made visible and head_icon is hidden, so the video takes that place
        // in the layout.
        video_track.setVisibility(View.VISIBLE);
        findViewById(R.id.head_icon).setVisibility(View.GONE);

        course_section_recyclerView = findViewById(R.id.course_section_recyclerView);
        course_section_recyclerView.setFocusableInTouchMode(false);
        course_section_recyclerView.requestFocus();

        sectionAdatper = new CourseSectionListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the section items scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        course_section_recyclerView.setLayoutManager(linearLayoutManager);
        course_section_recyclerView.setAdapter(sectionAdatper);

        sectionAdatper.setOnItemClickListener(new CourseSectionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, String data) {
            }
        });
        // Six entries alternating between two labels, in the order A, B, A, B, A, B.
        List<String> list = new ArrayList<>();
        list.add("舞蹈培训");
        list.add("美术培训");
        list.add("舞蹈培训");
        list.add("美术培训");
        list.add("舞蹈培训");
        list.add("美术培训");
        sectionAdatper.setData(list);
    }


    private void initData() {
        TextView title_center = findViewById(R.id.title_center);
        title_center.setText("课程详情");
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineCourseDetailsActivity.this.finish();
            }
        });
        video_track.setOnVideoEventListener(new OnVideoEventListener() {
            @Override
            public void onPlayerStatus(int status) {
                super.onPlayerStatus(status);
            }

            @Override
            public void onPlayingPresent(long currentPosition, long totality, int bufferPercentage) {
                super.onPlayingPresent(currentPosition, totality, bufferPercentage);
                // Integer division by 1000 drops the remainder; for example, a position of 59400
                // and a total of 59900 both give 59, so the pause triggers during the final
                // partial unit rather than on an exact match.
                long progress = (currentPosition / 1000);
                long maxProgress = (totality / 1000);
                // The maxProgress > 0 check keeps a total under 1000 from pausing playback at
                // once, since 0 would equal 0 at the very start.
                if (progress == maxProgress && maxProgress > 0) {
                    VideoPlayerManager.getInstance().onPause();
                }
            }
        });
    }


    private void play(String url, String coverPicUrl) {
        // The source and cover are set before startPlayVideo, so the player has its data when
        // playback begins.
        video_track.setDataSource(url, coverPicUrl);
        video_track.setScrrenOrientation(0);
        video_track.setGlobaEnable(false);
        video_track.startPlayVideo();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the shared manager so playback continues when the screen returns
        // to the foreground.
        VideoPlayerManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the manager here stops playback whenever the activity leaves the foreground.
        VideoPlayerManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is told to release its player when this activity is destroyed, after the
        // base class has handled its own teardown.
        VideoPlayerManager.getInstance().onDestroy();
    }
}
