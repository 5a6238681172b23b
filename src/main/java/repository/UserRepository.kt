package repository

/** The me tab's name for the app's remote repository. */
typealias UserRepository = app.tracker.RemoteRepository
