/*
 * Two independent LiveData fields, both without a value until a caller sets them.
 */
package app.games

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.GameItem

/** Holds a games list and the user's premium flag. */
class GameListOwner : ViewModel() {
    @JvmField val games = MutableLiveData<ArrayList<GameItem>>()
    @JvmField val premium = MutableLiveData<Boolean>()
}
