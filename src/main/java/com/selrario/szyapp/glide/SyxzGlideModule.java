/*
 * Empty annotated module that lets Glide's processor generate GlideApp, which MyFragment uses.
 */
package com.selrario.szyapp.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class SyxzGlideModule extends AppGlideModule {
}
