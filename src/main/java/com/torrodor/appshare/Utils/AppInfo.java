package com.torrodor.appshare.Utils;

import android.graphics.drawable.Drawable;

/**
 * Data for one installed app. selected is set by the row check boxes and read by getSelectedApps.
 */
public class AppInfo {

    public Drawable icon;
    public String name = "";
    public String packageName = "";
    public int versionCode = 0;
    public boolean selected = false;	//check box used to select the app for sharing
    public String versionName = "";

}
