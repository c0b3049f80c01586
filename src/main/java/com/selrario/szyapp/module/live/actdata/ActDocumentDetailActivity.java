package com.selrario.szyapp.module.live.actdata;

import com.selrario.szyapp.module.course.detail.CourseDetailActivity;

/**
 * An activity's document: downloaded and shown as a course's file is.
 */
public class ActDocumentDetailActivity extends CourseDetailActivity {
}
