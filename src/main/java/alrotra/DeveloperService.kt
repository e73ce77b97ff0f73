/*
 * Declares one suspending call that fetches a developer by id, returning the whole Response.
 */
package alrotra

import app.model.DeveloperInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface DeveloperService {
    @GET("/api/developers/{devId}")
    suspend fun getDeveloper(
        @Path("devId") devId: String
    ): Response<DeveloperInfo>
}
