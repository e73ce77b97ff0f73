/*
 * Shows one app's detail. It inflates the detail layout, reads the index and banner extras, and
 * fetches the Apps document named by "id" from Firestore. ResultHandler receives the snapshot
 * along with this activity and the root view. Item clicks on the detail recycler go to
 * ViewCallbackDispatcher.
 */
package com.torrovo.alrotra.ui.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TopGameAdapter
import app.detail.ResultHandler
import app.ui.callbacks.ViewCallbackDispatcher
import app.widget.ItemClickSupport
import com.google.firebase.firestore.FirebaseFirestore
import com.torrovo.alrotra.studiotech.R

/**
 * Detail of one app of an Apps document: extras "id" (the document), "index" (the entry of its
 * Link array) and "image" (the banner).
 */
class AppDetail : AppCompatActivity() {
    class Binding(
        val root: View,
        val title: TextView,
        val description: TextView,
        val icon: ImageView,
        val banner: ImageView,
        val loading: View,
        val screenshotList: RecyclerView
    )

    lateinit var binding: Binding
    /**
     * onCreate leaves imageUrls, link and appId at their defaults. They are public so other code
     * that gets this activity can fill and read them.
     */
    @JvmField var imageUrls = ArrayList<String>()
    var link = ""
    var appId = ""
    var index = 0
    var image: String? = null
    /**
     * Created with the activity. onCreate does not attach it to a list.
     */
    val adapter = TopGameAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_app_detail, null)
        binding = Binding(root, root.findViewById(R.id.app_detail_title), root.findViewById(R.id.app_detail_description),
            root.findViewById(R.id.app_detail_icon), root.findViewById(R.id.app_detail_banner),
            root.findViewById(R.id.app_detail_loading), root.findViewById(R.id.app_detail_similar))
        setContentView(root)
        // Clicks on the items of app_detail_recycler go to a dispatcher holding this activity, not
        // to listeners set per item.
        ItemClickSupport.addTo(root.findViewById(R.id.app_detail_recycler)).setOnItemClickListener(ViewCallbackDispatcher(this))
        index = intent.getIntExtra("index", 0)
        image = intent.getStringExtra("image")
        // The read runs in the background, and only success is handled here. A missing "id" asks
        // for the document path "".
        FirebaseFirestore.getInstance().collection("Apps").document(intent.getStringExtra("id") ?: "")
            .get().addOnSuccessListener(ResultHandler(this, root))
    }
}
