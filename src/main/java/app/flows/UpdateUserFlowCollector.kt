package app.flows

import app.api.ApiService
import app.dao.AppPreferences

class UpdateUserFlowCollector(private val newValue: String, private val extraValue: String) {

    suspend operator fun invoke(apiService: ApiService, flag: Boolean): Any? {
        return apiService.updateUser(
            AppPreferences.token,
            newValue,
            extraValue
        )
    }
}
