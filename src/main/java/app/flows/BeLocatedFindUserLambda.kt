/*
 * Looks up a user by id by passing it straight to queryUser.
 */
package app.flows

import app.api.ApiService

internal suspend fun ApiService.findUserFlow(
  userId: String
) = queryUser(userId)
