package core

import android.app.Activity
import android.app.Application
import app.tracker.GeoHelper
import app.tracker.SessionCache
import fenrato.locationtracker.familylocator.trackingapp.compose.util.UtilHelper

// The screen helpers that app.di's activity, fragment and service components create, each with what it is built
// from. Their members come with the jobs that call them.

class PhotoHelper(val activity: Activity, val helper: UtilHelper)

class Settings(val application: Application)

class ShareHelper(val activity: Activity)

class ShareSheetHelper(val activity: Activity)

class MapPresenter(val application: Application, val sessionCache: SessionCache, val addressComponent: GeoHelper)

class NotificationBuilder(val application: Application)
