package app.permission.guide

import android.app.Application

/** The permission guide's state; its members come with the jobs that read it. */
class PermissionGuideState(val application: Application)
