/*
 * Builds the Home tab from ActivityBinding and HomeViewModel. The apps and type-list LiveData each
 * go to a UiEventDispatcher: one with a fresh GameAdapter, one with a list that starts with a
 * single loading row.
 */
package com.torrovo.alrotra.ui.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import app.adapters.GameAdapter
import app.binding.ActivityBinding
import app.detail.HomeViewModel
import app.model.NeedProgressState
import app.ui.dispatch.UiEventDispatcher

/** Home tab: a row of featured games, then one row of apps per category with a loading row below. */
class HomeFragment : Fragment() {
    /**
     * Nullable because it lives only between onCreateView and onDestroyView.
     */
    @JvmField var binding: ActivityBinding? = null
    lateinit var adapter: ConcatAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityBinding.inflate(inflater, container)
        val viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        // Observing with viewLifecycleOwner ties the observers to the view, so they stop when the
        // view is destroyed, even while the fragment lives on.
        viewModel.apps.observe(viewLifecycleOwner, UiEventDispatcher(this, GameAdapter()))
        // The list starts with a single NeedProgressState(true) entry before any type arrives.
        viewModel.typeList.observe(viewLifecycleOwner, UiEventDispatcher(this, arrayListOf(NeedProgressState(true))))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no views after its view is gone. Reading binding!! after
        // this throws.
        binding = null
    }
}
