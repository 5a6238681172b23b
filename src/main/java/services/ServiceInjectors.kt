/*
 * These are the injection entry points each service casts its generated component to in onCreate,
 * so its lateinit fields are filled before they are used.
 */
package services

import fenrato.locationtracker.familylocator.trackingapp.service.ForegroundService
import fenrato.locationtracker.familylocator.trackingapp.service.MyFirebaseMessagingService

// The injectors app.di.ServiceComponent implements.

interface ForegroundServiceInjector {
    fun injectForegroundService(foregroundService: ForegroundService)
}

interface MessagingServiceInjector {
    fun injectMessagingService(myFirebaseMessagingService: MyFirebaseMessagingService)
}
