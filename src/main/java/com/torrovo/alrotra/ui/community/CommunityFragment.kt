package com.torrovo.alrotra.ui.community

import androidx.fragment.app.Fragment

/** Community tab (its issue completes it). */
class CommunityFragment : Fragment()
