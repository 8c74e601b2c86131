package com.pellarix.school.teacher.fragment;

/**
 * 老师详情: 资质证明, the teacher's certificates as a picture grid.
 */
public class TeacherQualificationCertificateFragment extends TeacherWorksFragment {

    @Override
    protected int count() {
        return 2;
    }
}
