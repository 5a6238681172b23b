package app.flows

import app.api.ApiService
import app.dao.AppPreferences

class UpdateUserFlow(private val userId:String) {
    suspend operator fun invoke(api: ApiService,flag:Boolean) =
        api.updateUser(AppPreferences.userId,userId)
}
