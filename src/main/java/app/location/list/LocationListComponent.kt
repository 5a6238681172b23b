package app.location.list

import app.api.ApiService
import app.dao.DataRepository

/** What the location history's paging takes from the app's graph. */
interface LocationListComponent {
    interface Listener {
        fun apiService(): ApiService

        fun dataRepository(): DataRepository
    }
}
