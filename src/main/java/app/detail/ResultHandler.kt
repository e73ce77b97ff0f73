/*
 * Routes one success result to one of eight handlers, chosen by the secondary constructor that
 * built the object. Each constructor fixes a kind code and stores its two arguments as untyped
 * owner and target, and onSuccess casts them and the result back for that kind. Kinds 1 to 4 turn
 * Firestore query results into list items and publish the growing list through setValue. Kind 0
 * reads one document's links and starts two API requests for the detail screen. Kinds 5 to 7
 * ignore the result and only report success. Owner and target must have the types their
 * constructor took, because every branch casts them directly.
 */
package app.detail

import android.app.Dialog
import android.content.res.Resources
import android.view.View
import android.widget.Toast
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import app.community.ShareViewModel
import app.games.GameListOwner
import app.model.AppLinks
import app.model.CategoryBanner
import app.model.CommunityItem
import app.model.GameItem
import app.model.Resource
import app.result.Result
import app.setting.AppListViewModel
import app.viewmodel.FirestoreViewModel
import alrotra.ApiClient
import checkin.viewmodel.CurrentUserCheckInViewModel
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.app.AppDetail
import com.torrovo.alrotra.ui.sponsor.Sponsor
import com.torrovo.studio.checkinpass.models.CheckHistory
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The primary constructor is private, so kind only takes the codes the secondary constructors
 * pass, 0 through 7.
 */
class ResultHandler private constructor(kind: Int, owner: Any, target: Any) : OnSuccessListener<Any?> {

    constructor(owner: ArrayList<GameItem>, target: HomeViewModel): this(1, owner, target)
    /**
     * Both HomeViewModel classes share kind 1; that branch reads apps from whichever one target
     * is.
     */
    constructor(owner: ArrayList<GameItem>, target: viewmodel.HomeViewModel): this(1, owner, target)
    constructor(owner: ArrayList<GameItem>, target: GameListOwner): this(2, owner, target)
    constructor(owner: AppDetail, target: View): this(0, owner, target)
    constructor(owner: ArrayList<CategoryBanner>, target: FirestoreViewModel): this(3, owner, target)
    constructor(owner: AppListViewModel, target: ArrayList<CommunityItem>): this(4, owner, target)
    constructor(owner: ShareViewModel, target: String): this(5, owner, target)
    constructor(owner: Dialog, target: Sponsor): this(6, owner, target)
    constructor(owner: CurrentUserCheckInViewModel, target: CheckHistory): this(7, owner, target)

    val kind: Int
    val owner: Any
    val target: Any

    init {
        this.kind   = kind
        this.owner  = owner
        this.target = target
    }

    /**
     * Handles the successful result according to [kind].
     */
    override fun onSuccess(result: Any?) {

        when (kind) {
            0 -> {
                // AppDetail
                val owner: AppDetail = this.owner as AppDetail
                val target: View = this.target as View
                val document: DocumentSnapshot = result as DocumentSnapshot

                // retrieve links from firestore
                val links: AppLinks = AppLinks(document.get("Link") as ArrayList<String>)
                // owner.index picks which entry of the document's Link array this screen shows; an
                // index past the end throws IndexOutOfBoundsException.
                owner.link = links.link[owner.index]

                // cut the url to create app id
                owner.appId = owner.link.replace("https://play.google.com/store/apps/details?id=", "")

                // pull data from api
                CoroutineScope(Dispatchers.Main).launch {
                    // The two child coroutines only enqueue Retrofit calls, which run
                    // asynchronously, so both requests are in flight together and their callbacks
                    // may arrive in either order.
                    launch {
                        // load the app list
                        val locale: LocaleListCompat = ConfigurationCompat.getLocales(
                                Resources.getSystem().configuration
                        )

                        // The first locale of the device's system configuration, not the app's,
                        // supplies the language and country codes, e.g. en and US for an en-US
                        // device.
                        val lang: String = locale.get(0)!!.language
                        val country: String = locale.get(0)!!.country

                        // Requests similar apps for appId with the same country and language; the
                        // response goes to ScreenshotGridCallback.
                        ApiClient.FACTORY.getInstance("https://api-server.example")
                                .searchService.getSimilarApps(
                                        owner.appId,
                                        15,
                                        country,
                                        lang
                                ).enqueue(ScreenshotGridCallback(owner))
                    }

                    launch {
                        // startLoading the details
                        val locale: LocaleListCompat = ConfigurationCompat.getLocales(
                                Resources.getSystem().configuration
                        )

                        val lang: String = locale.get(0)!!.language
                        val country: String = locale.get(0)!!.country

                        // Requests the app's own details; DetailResponseCallback fills the text,
                        // icon and screenshot list into owner and target.
                        ApiClient.FACTORY.getInstance("https://api-server.example")
                                .searchService.getApp(
                                        owner.appId,
                                        country,
                                        lang
                                ).enqueue(DetailResponseCallback(owner, target))
                    }
                }

                // The banner loads right away from owner.image and does not wait for either
                // request.
                Glide.with(owner).load(owner.image).into(owner.binding.banner)
            }

            1 -> {
                // HomeViewModel, either version
                val list: ArrayList<GameItem> = owner as ArrayList<GameItem>
                // Only needed for its Application context when the error toast is shown.
                val viewModel = target as androidx.lifecycle.AndroidViewModel
                // Tries the app.detail HomeViewModel first and otherwise treats target as the
                // viewmodel package's class.
                val apps = (target as? HomeViewModel)?.apps ?: (target as viewmodel.HomeViewModel).apps
                val document: QuerySnapshot? = result as QuerySnapshot?

                try {
                    // A null result throws here and, like a missing or short field below, ends in
                    // the catch toast; items added before the throw stay in list.
                    val iterator: Iterator<QueryDocumentSnapshot> = document!!.iterator()

                    while (iterator.hasNext()) {
                        val snapshot: DocumentSnapshot = iterator.next()

                        // Each document holds parallel arrays: indexes 0, 1 and 2 of title, short
                        // des, Link and image form three GameItems, so two documents give six
                        // items.
                        for(i in 0..2) {
                            val title: String = (snapshot.get("title") as List<String?>)[i]!!
                            val shortDes: String = (snapshot.get("short des") as List<String?>)[i]!!
                            val appId: String = (snapshot.get("Link") as List<String?>)[i]!!
                                .replace("https://play.google.com/store/apps/details?id=", "")
                            val image: String = (snapshot.get("image") as List<String?>)[i]!!

                            list.add(
                                    GameItem(title, shortDes, appId, image)
                            )
                        }

                        // Set once per document, so observers see the list grow three items at a
                        // time, and the same list object is passed on every call.
                        apps.setValue(list)
                    }
                }
                catch (e: Exception) {
                    Toast.makeText(viewModel.getApplication(), "Something went wrong", Toast.LENGTH_LONG).show()
                }
            }

            2 -> {
                // GameListOwner
                val list: ArrayList<GameItem> = owner as ArrayList<GameItem>
                val model: GameListOwner = target as GameListOwner
                val snapshot: QuerySnapshot = result as QuerySnapshot

                // Unlike kind 1, each document is one game with plain string fields, and appid is
                // used as stored without stripping a URL.
                for(document in snapshot) {
                    val title = document.getString("title")!!
                    val shortDes = document.getString("short des")!!
                    val appId = document.getString("appid")!!
                    val image = document.getString("image")!!

                    list.add(
                        GameItem(title, shortDes, appId, image)
                    )

                    // Published after every added game, so the last call carries all of them.
                    model.games.setValue(list)
                }
            }

            3 -> {
                val list: ArrayList<CategoryBanner> = owner as ArrayList<CategoryBanner>
                val viewModel = target as FirestoreViewModel
                val document: QuerySnapshot? = result as QuerySnapshot?

                try {
                    // Any exception, including a null result or a missing field, is swallowed by
                    // the empty catch below, and items already published stay in place.
                    val iterator: Iterator<QueryDocumentSnapshot> = document!!.iterator()

                    while (iterator.hasNext()) {
                        val snapshot: DocumentSnapshot = iterator.next()

                        val name = snapshot.getString("name")!!
                        val title = snapshot.getString("title")!!
                        val textColor = snapshot.getString("textcolor")!!
                        val backgroundColor = snapshot.getString("background")!!
                        val image = snapshot.getString("image")!!

                        list.add(
                                CategoryBanner(name, title, textColor, backgroundColor, image)
                        )
                        // Called after each banner is added, with the same list object every time.
                        viewModel.items.setValue(list)
                    }
                }
                catch (ignored: Exception){}
            }

            4 -> {
                val listViewModel: AppListViewModel = owner as AppListViewModel
                val blogList: ArrayList<CommunityItem> = target as ArrayList<CommunityItem>
                val document: QuerySnapshot = result as QuerySnapshot

                // An empty result shows the empty-list toast, then the loop below adds nothing and
                // apps is not set.
                if(document.isEmpty)
                {
                    Toast.makeText(
                            listViewModel.appContext, R.string.empty, Toast.LENGTH_LONG
                    ).show()
                }

                for(snapshot in document)
                {
                    val userId: String = snapshot.getString("userid")!!
                    val username: String = snapshot.getString("username")!!
                    val userIcon: String = snapshot.getString("icon")!!
                    val blogTitle: String = snapshot.getString("title")!!
                    val appIcon: String = snapshot.getString("app icon")!!
                    val appName: String = snapshot.getString("app name")!!
                    val appSummary: String = snapshot.getString("app summary")!!
                    val appId: String = snapshot.getString("app id")!!
                    val date: Date = snapshot.getDate("date")!!
                    // The document id, not a field, becomes the item's rank value.
                    val rank: String = snapshot.id
                    val like: String = snapshot.getString("upvote")!!

                    blogList.add(
                            CommunityItem(
                                    userId,
                                    username,
                                    userIcon,
                                    blogTitle,
                                    appIcon,
                                    appName,
                                    appSummary,
                                    appId,
                                    date,
                                    rank,
                                    like
                            )
                    )
                    // Set after each post, so the last call carries every post from this query
                    // plus anything already in the list.
                    listViewModel.apps.setValue(blogList)
                }
            }

            5 -> {
                val shareViewModel: ShareViewModel = this.owner as ShareViewModel
                val appId: String = target as String
                // The result carries nothing for this kind; success alone means the upload
                // finished, and its appId is reported.
                val result: Void? = result as Void?

                shareViewModel.uiState.setValue(Resource.Success(appId))
                Toast.makeText(
                        shareViewModel.appContext, "upload succeed !", Toast.LENGTH_LONG
                ).show()
            }

            6 -> {
                val dialog: Dialog = owner as Dialog
                val sponsor: Sponsor = target as Sponsor
                // Nothing is read from the result; the dialog closes before the approval-pending
                // toast, which uses the Sponsor activity as its context.
                val result: Void? = result as Void?
                dialog.dismiss()
                Toast.makeText(
                        sponsor,
                        R.string.waiting_for_approval,
                        Toast.LENGTH_LONG
                ).show()
            }

            else -> {
                // Reached for kind 7; the CheckHistory passed at construction, not the result,
                // becomes the success state.
                val checkInViewModel: CurrentUserCheckInViewModel = owner as CurrentUserCheckInViewModel
                val checkHistory: CheckHistory = target as CheckHistory
                val result: Void? = result as Void?

                checkInViewModel.state.setValue(Result.Success(checkHistory))
            }
        }
    }
}
