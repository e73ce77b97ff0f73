package app.community.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.model.CommunityItem

/** State of the Community tab: the posts of the Community collection. */
class CommunityViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val app: Application = application
    @JvmField val posts = MutableLiveData<ArrayList<CommunityItem>?>()
}
