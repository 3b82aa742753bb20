package com.telteria.mcbase.utils.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's generated API (GlideApp) for this app.
 */
@GlideModule
public class McGlideModule extends AppGlideModule {
}
