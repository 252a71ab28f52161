package com.dordador.passcodelock.door;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implements;

/**
 * Host stand-in, registered for every run in robolectric.properties: Robolectric 4.18.1's own
 * WallpaperManager shadow needs android.app.wallpaper.WallpaperDescription, which SDK 35 lacks, so
 * WallpaperManager.getInstance throws NoClassDefFoundError there. This plain shadow leaves
 * WallpaperManager to the SDK's own code, as a device does.
 */
@Implements(WallpaperManager.class)
public class PlainWallpaperManager {
}
