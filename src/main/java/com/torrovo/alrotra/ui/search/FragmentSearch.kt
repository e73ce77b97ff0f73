/*
 * Builds the Search tab: a two-column grid for the category cards, a FirestoreViewModel whose
 * items go to a UiEventDispatcher holding the fragment and its view, and a read of the Categories
 * collection handed to a ResultHandler.
 */
package com.torrovo.alrotra.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CategoryAdapter
import app.detail.ResultHandler
import app.ui.dispatch.UiEventDispatcher
import app.viewmodel.FirestoreViewModel
import com.torrovo.alrotra.studiotech.R

/** Search tab: the category cards of the Categories collection; a card searches its apps. */
class FragmentSearch : Fragment() {
    lateinit var adapter: CategoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        adapter = CategoryAdapter()
        view.findViewById<RecyclerView>(R.id.search_category).layoutManager = GridLayoutManager(context, 2)
        val viewModel = ViewModelProvider(this).get(FirestoreViewModel::class.java)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, even
        // though the fragment itself may live on.
        viewModel.items.observe(viewLifecycleOwner, UiEventDispatcher(this, view))
        // This runs on each onCreateView, so the collection is read again whenever the view is
        // recreated.
        viewModel.firestore.collection("Categories").get().addOnSuccessListener(ResultHandler(ArrayList(), viewModel))
        return view
    }
}
