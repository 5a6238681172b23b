package repository

/** The me tab's name for the push sender. */
typealias UserRepository = app.tracker.FcmSender
