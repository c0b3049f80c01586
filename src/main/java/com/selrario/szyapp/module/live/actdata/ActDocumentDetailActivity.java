/*
 * Same download screen as CourseDetailActivity under its own class name.
 */
package com.selrario.szyapp.module.live.actdata;

import com.selrario.szyapp.module.course.detail.CourseDetailActivity;

public class ActDocumentDetailActivity extends CourseDetailActivity {
}
