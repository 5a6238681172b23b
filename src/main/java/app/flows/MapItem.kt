package app.flows

import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo

/** A person's pin on the map. */
class MapItem(val data: UserInfo)
