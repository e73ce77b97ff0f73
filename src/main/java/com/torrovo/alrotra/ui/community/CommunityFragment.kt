/*
 * Shows the Community tab from fragment_community with a CommunityAdapter. Posts come from a
 * CommunityViewModel shared with the host activity and go to a UiEventDispatcher. Pull-to-refresh
 * goes to another UiEventDispatcher.
 */
package com.torrovo.alrotra.ui.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.CommunityAdapter
import app.community.viewmodel.CommunityViewModel
import app.ui.dispatch.UiEventDispatcher
import com.torrovo.alrotra.studiotech.R

/** Community tab: the posts of the Community collection, newest first; pull to refresh. */
class CommunityFragment : Fragment() {
    lateinit var viewModel: CommunityViewModel
    lateinit var adapter: CommunityAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_community, container, false) as ConstraintLayout
        adapter = CommunityAdapter()
        // Scoped to the activity, so the posts outlive this fragment's view, and other fragments
        // of that activity get the same instance.
        viewModel = ViewModelProvider(requireActivity()).get(CommunityViewModel::class.java)
        // The order of the arguments, view then fragment here and the reverse below, picks a
        // different UiEventDispatcher constructor for posts and for refresh.
        viewModel.posts.observe(viewLifecycleOwner, UiEventDispatcher(view, this))
        view.findViewById<SwipeRefreshLayout>(R.id.refresh_community).setOnRefreshListener(UiEventDispatcher(this, view))
        return view
    }
}
