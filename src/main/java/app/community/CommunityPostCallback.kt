/*
 * Turns a Retrofit reply with game details into a community post written to Firestore; a network
 * failure or empty body instead shows a toast and puts an error into the view model's state.
 */
package app.community

import android.widget.Toast

import app.ads3.FailureListener
import app.detail.ResultHandler
import app.model.GameDetail
import app.model.Resource

import com.google.firebase.firestore.FieldValue
import com.torrovo.alrotra.studiotech.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommunityPostCallback(val viewModel: ShareViewModel, val title: String, val appId: String) : Callback<GameDetail> {

	override fun onFailure(call: Call<GameDetail>, t: Throwable) {
		Toast.makeText(viewModel.appContext, R.string.app_failed, Toast.LENGTH_LONG).show()
		viewModel.uiState.setValue(Resource.Error(Exception("Fail to load")))
	}

	override fun onResponse(call: Call<GameDetail>, response: Response<GameDetail>) {
		val body = response.body()
		if (body != null) {
			// Throws if no user is signed in, since the post records the author's name, id and
			// photo.
			val user = viewModel.currentUser!!
			val detailMap = hashMapOf(
				Pair("username", user.displayName),
				Pair("userid", user.uid),
				Pair("icon", user.photoUrl.toString()),
				Pair("title", title),
				Pair("app icon", body.icon),
				Pair("app name", body.title),
				Pair("app summary", body.summary),
				Pair("app id", appId),
				Pair("date", FieldValue.serverTimestamp()),
				Pair("upvote", "0")
			)
			// document() with no path creates a new auto-id document; the write's outcome goes to
			// ResultHandler or FailureListener, both given the view model.
			viewModel.firestore.collection("Community").document().set(detailMap).addOnSuccessListener (ResultHandler(viewModel, appId)).addOnFailureListener (FailureListener(viewModel))
		} else {
			Toast.makeText(viewModel.appContext, R.string.empty, Toast.LENGTH_LONG).show()
			viewModel.uiState.setValue(Resource.Error(Exception("Fail to find app")))
		}
		
	}

}
