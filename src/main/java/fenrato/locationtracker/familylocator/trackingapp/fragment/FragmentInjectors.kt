package fenrato.locationtracker.familylocator.trackingapp.fragment

// The injectors app.di.FragmentComponent implements, one for each tab.

interface ActivityCallback {
    fun injectBeLocated(beLocatedFragment: BeLocatedFragment)
}

interface Logger {
    fun injectMe(meFragment: MeFragment)
}

interface FragmentCallback {
    fun injectMap(mapFragment: MapFragment)
}
