/*
 * Robolectric tests for the course publishing forms and the course detail screens, driven through
 * clicks, picker results and lifecycle steps. Picks go through TestSupport.returnPictures, which
 * waits for the picker to start and answers it with small PNGs written to the cache dir. It then
 * clears the picker's click throttle, so a second pick in the same test is accepted. Each picture
 * grid starts with one add cell, so its item count is the number of pictures plus one until the
 * grid is full. The last test checks the five-picture limit and the add cell coming back after a
 * delete from a full grid.
 */
package com.pellarix.school.course.publish;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.TestSupport;
import com.pellarix.school.adapter.GalleryImageGrridAdapter;
import com.pellarix.school.entity.GalleryImageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import static com.pellarix.school.TestSupport.cell;
import static com.pellarix.school.TestSupport.picture;
import static com.pellarix.school.TestSupport.text;
import static com.pellarix.school.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6 c, d, e: the publishing forms and the course details; then the picture grid's rules. */
@RunWith(RobolectricTestRunner.class)
public class PublishCourseTest {

    /**
     * For the picture grids this count is the pictures plus any add cell, e.g. two pictures give
     * 3.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void offlineFormRowsCounterAndPicturesJoinTheGridThatAsked() throws Exception {
        // The add cells ask for permissions before opening the picker; granting them first lets
        // the picker start without a prompt.
        TestSupport.grantPermissions();
        PublishOfflineCourseActivity activity = Robolectric.buildActivity(PublishOfflineCourseActivity.class).setup().get();
        TestSupport.idle();
        assertEquals("授课老师：", text(activity.findViewById(R.id.courseTeacher1), R.id.title));
        assertEquals("客服电话：", text(activity.findViewById(R.id.courseContact1), R.id.title));
        // The category row shows a hint rather than text, so the hint is what is checked.
        assertEquals("请选择科目类型", ((EditText) activity.findViewById(R.id.courseCategory).findViewById(R.id.input_value)).getHint().toString());
        View title = activity.findViewById(R.id.courseTitle);
        // The counter shows characters typed against a limit of 60. Setting the four-character
        // title below turns 0/60 into 4/60 at once.
        assertEquals("0/60", text(title, R.id.input_num));
        ((EditText) title.findViewById(R.id.input_value)).setText("少儿舞蹈");
        assertEquals("4/60", text(title, R.id.input_num));

        RecyclerView cover = activity.findViewById(R.id.caverRecyclerView);
        RecyclerView intro = activity.findViewById(R.id.introductionRecyclerView);
        // Cell 0 is the introduction grid's add cell. Two picks answer it, giving 3 cells there,
        // while the cover grid stays at its single add cell.
        cell(intro, 0).performClick();
        TestSupport.returnPictures(activity, false, picture(activity, "i1.png"), picture(activity, "i2.png"));
        assertEquals(3, count(intro));
        assertEquals(1, count(cover));
        // A second pick, started from the cover grid, must go only to that grid: cover becomes 2
        // and the introduction grid keeps its 3.
        cell(cover, 0).performClick();
        TestSupport.returnPictures(activity, false, picture(activity, "c1.png"));
        assertEquals(2, count(cover));
        assertEquals(3, count(intro));

        // recreated while the picker is open, the pick still reaches the grid that asked
        ActivityController<PublishOfflineCourseActivity> controller = Robolectric.buildActivity(PublishOfflineCourseActivity.class).setup();
        TestSupport.idle();
        // Opens the picker and waits until it has been started, but leaves it unanswered.
        cell(controller.get().findViewById(R.id.introductionRecyclerView), 0).performClick();
        waitUntil(() -> shadowOf(controller.get()).peekNextStartedActivityForResult() != null);
        // recreate hands back a new activity instance, which never saw the click that opened the
        // picker.
        PublishOfflineCourseActivity recreated = controller.recreate().get();
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture(recreated, "i3.png"));
        // The result goes straight to the new instance under the picker's request code. It lands
        // in the introduction grid (1 picture + add cell = 2), while the cover grid keeps only its
        // add cell.
        recreated.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertEquals(2, count(recreated.findViewById(R.id.introductionRecyclerView)));
        assertEquals(1, count(recreated.findViewById(R.id.caverRecyclerView)));
    }

    @Test
    public void informationAndVideoChapterForms() throws Exception {
        TestSupport.grantPermissions();
        InputCourseInformationActivity info = Robolectric.buildActivity(InputCourseInformationActivity.class).setup().get();
        TestSupport.idle();
        assertEquals("课程标题：", text(info.findViewById(R.id.courseTitle), R.id.title));
        assertEquals("课程价格：", text(info.findViewById(R.id.coursePrice), R.id.title));
        RecyclerView cover = info.findViewById(R.id.caverRecyclerView);
        cell(cover, 0).performClick();
        // Two pictures plus the add cell give the three cells checked below.
        TestSupport.returnPictures(info, false, picture(info, "a.png"), picture(info, "b.png"));
        assertEquals(3, count(cover));

        GotoPublishOnlineCourseActivity online = Robolectric.buildActivity(GotoPublishOnlineCourseActivity.class).setup().get();
        assertEquals("发布线上课程", text(online, R.id.title_center));
        // The back icon must finish the screen.
        online.findViewById(R.id.back_icon).performClick();
        assertTrue(online.isFinishing());

        AddVideoCourseActivity video = Robolectric.buildActivity(AddVideoCourseActivity.class).setup().get();
        TestSupport.idle();
        RecyclerView chapters = video.findViewById(R.id.recyclerView);
        // The chapter list starts with two rows. add_chapter appends a third, and the new row at
        // position 2 shows its title.
        assertEquals(2, count(chapters));
        video.findViewById(R.id.add_chapter).performClick();
        TestSupport.idle();
        assertEquals(3, count(chapters));
        assertEquals("舞蹈培训", text(cell(chapters, 2), R.id.title));
    }

    @Test
    public void detailsListSidewaysAndTheVideoScreenFollowsItsLifecycle() {
        OfflineCourseDetailsActivity offline = Robolectric.buildActivity(OfflineCourseDetailsActivity.class).setup().get();
        TestSupport.idle();
        RecyclerView information = offline.findViewById(R.id.course_information_recyclerView);
        // Both detail lists lay out sideways and hold six items. The offline list's second cell
        // shows its title.
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) information.getLayoutManager()).getOrientation());
        assertEquals(6, count(information));
        assertEquals("美术培训", text(cell(information, 1), R.id.title));

        ActivityController<OnlineCourseDetailsActivity> controller = Robolectric.buildActivity(OnlineCourseDetailsActivity.class).setup();
        OnlineCourseDetailsActivity online = controller.get();
        TestSupport.idle();
        // On the online details screen, video_track is shown and head_icon is hidden once setup
        // has run.
        assertEquals(View.VISIBLE, online.findViewById(R.id.video_track).getVisibility());
        assertEquals(View.GONE, online.findViewById(R.id.head_icon).getVisibility());
        RecyclerView sections = online.findViewById(R.id.course_section_recyclerView);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) sections.getLayoutManager()).getOrientation());
        assertEquals(6, count(sections));
        // Pauses and resumes before a second pause, then stops and destroys. These lifecycle steps
        // must run in this order without throwing, and the screen must end destroyed.
        controller.pause().resume().pause().stop().destroy();
        assertTrue(online.isDestroyed());
    }

    @Test
    public void coverGridStopsAtFiveAndDeletingFromAFullGridBringsTheAddCellBack() throws Exception {
        TestSupport.grantPermissions();
        PublishOfflineCourseActivity activity = Robolectric.buildActivity(PublishOfflineCourseActivity.class).setup().get();
        TestSupport.idle();
        RecyclerView cover = activity.findViewById(R.id.caverRecyclerView);
        GalleryImageGrridAdapter adapter = (GalleryImageGrridAdapter) cover.getAdapter();
        // The lone add cell has no delete button.
        assertEquals(View.GONE, cell(cover, 0).findViewById(R.id.delete).getVisibility());

        cell(cover, 0).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Opened from an empty grid, the picker is allowed five pictures, the grid's full size.
        assertEquals(5, PictureSelectionConfig.getInstance().maxSelectNum);
        TestSupport.returnPictures(activity, false, picture(activity, "1.png"), picture(activity, "2.png"),
                picture(activity, "3.png"), picture(activity, "4.png"));
        // Four pictures plus the add cell make five, and the add cell at position 4 still shows no
        // delete button.
        assertEquals(5, count(cover));
        assertEquals(View.GONE, cell(cover, 4).findViewById(R.id.delete).getVisibility());

        cell(cover, 4).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // With four pictures in, the picker allows one more. This follows 5 − 4 = 1, as the empty
        // grid followed 5 − 0 = 5.
        assertEquals(1, PictureSelectionConfig.getInstance().maxSelectNum);
        TestSupport.returnPictures(activity, false, picture(activity, "5.png"));
        assertEquals(5, count(cover));
        // The fifth picture takes the add cell's place. The grid is full, and cell 4 now shows a
        // delete button.
        assertTrue(adapter.isFull());
        assertEquals(View.VISIBLE, cell(cover, 4).findViewById(R.id.delete).getVisibility());

        // Deleting the first picture leaves four pictures, and the add cell returns. The count
        // stays at five while isFull turns false.
        cell(cover, 0).findViewById(R.id.delete).performClick();
        TestSupport.idle();
        assertEquals(5, count(cover));
        assertFalse(adapter.isFull());
        int addCells = 0;
        // Scans the adapter's data. No entry may still point at 1.png, and exactly one entry has
        // no path: the add cell.
        for (GalleryImageBean bean : adapter.getDatas()) {
            assertFalse(bean.filePath != null && bean.filePath.endsWith("/1.png"));
            addCells += bean.filePath == null ? 1 : 0;
        }
        assertEquals(1, addCells);
    }
}
