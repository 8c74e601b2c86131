/*
 * Tests GetApiUseCase against the local BackendServer that TestSupport provides. A GET and a POST
 * must come back as typed, unwrapped results, and a failed answer must surface as an ApiException
 * that carries the server's code and message. The success test first requests a login code and
 * signs in with the code the backend issued, storing the user in LoginAPI before it makes the
 * paging POSTs. The failure test makes a paging POST without signing in and expects code 401.
 */
package com.pellarix.school.net.domain;

import com.pellarix.school.entity.grade.FamilyBeanApi;
import com.pellarix.school.entity.grade.GradeBeanApi;
import com.pellarix.school.net.UserUseCase;
import com.pellarix.school.net.api.ApiException;
import com.pellarix.school.wxapi.LoginAPI;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static com.pellarix.school.TestSupport.await;
import static com.pellarix.school.TestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GetApiUseCaseTest {
    private static final String MOBILE = "13900000002";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // A new server comes from TestSupport.backend() for each test; lastCode reads the code
        // this server issued for the mobile number.
        backend = backend();
    }

    @Test
    public void getAndPostReachTheBackendAndUnwrapItsAnswer() throws Throwable {
        assertTrue(await(GetApiUseCase.get("sch/login/send", query("mobile", MOBILE), Boolean.class)));
        LoginAPI.get().setUserInfo(await(UserUseCase.mobileLogin(MOBILE, backend.lastCode(MOBILE))));

        GradeBeanApi grades = await(GetApiUseCase.post("sch/gds/pager/v1",
                query("orgId", "org-1", "pageIndex", "2", "pageSize", "10"), GradeBeanApi.class));
        // pageIndex counts from zero, so index 2 with 10 per page is the third page, records 21 to
        // 25. That gives five rows, the first being g-21, and the 25 records fill 3 pages.
        assertEquals(25, grades.totalCounts);
        assertEquals(3, grades.totalPages);
        assertEquals(5, grades.contents.size());
        assertEquals("g-21", grades.contents.get(0).id);

        FamilyBeanApi students = await(GetApiUseCase.post("sch/stu/grade/pager/v1",
                query("gradeId", "g-01", "pageIndex", "1", "pageSize", "10"), FamilyBeanApi.class));
        // Index 1 is the second page, records 11 to 20 of the 23, so it is still a full page of
        // 10.
        assertEquals(23, students.totalCounts);
        assertEquals(10, students.contents.size());
    }

    @Test
    public void aFailedAnswerBecomesAnApiException() {
        ApiException malformed = assertThrows(ApiException.class,
                () -> await(GetApiUseCase.get("sch/login/send", query("mobile", "12345"), Boolean.class)));
        // A number of the wrong format is refused with the server's code and message rather than a
        // false result.
        assertEquals(4000, malformed.getCode());
        assertEquals("手机号码格式错误", malformed.getMessage());

        ApiException signedOut = assertThrows(ApiException.class,
                () -> await(GetApiUseCase.post("sch/gds/pager/v1", GradeBeanApi.class)));
        assertEquals(401, signedOut.getCode());
        assertEquals("请先登录", signedOut.getMessage());
        ApiException handled = new ApiException(signedOut, null); // an error handler keeps the server's reason
        assertEquals(401, handled.getCode());
        assertEquals("请先登录", handled.getMessage());
    }

    /**
     * Reads the arguments as alternating key and value. With an odd count, the last key reads past
     * the array and throws ArrayIndexOutOfBoundsException. A repeated key keeps its last value.
     */
    private static Map<String, String> query(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
