/*
 * Splits screen injection into one-method interfaces, each taking its own screen type, so a single
 * component implementing all of them still gives each screen a typed method. AdListener's
 * injectNone takes no screen.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

// The injectors app.di.ActivityComponent implements: each screen asks its component through one of them.

interface AdListener {
    fun injectNone()
}

interface ActivityEventListener {
    fun injectMain(mainActivity: MainActivity)
}

interface ResultListener {
    fun injectLocationDetail(locationDetailActivity: LocationDetailActivity)
}

interface ScreenListener {
    fun injectSplash(splashActivity: SplashActivity)
}

interface PermissionListener {
    fun injectPermission(permissionActivity: PermissionActivity)
}

interface ToolbarListener {
    fun injectNewUserGuide(newUserGuideActivity: NewUserGuideActivity)
}

interface ShareListener {
    fun injectShare(shareActivity: ShareActivity)
}
