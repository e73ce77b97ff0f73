/*
 * One LiveData observer whose action code chooses which list of the game fragment it fills: code 0
 * builds a new adapter for the top kids list, code 1 feeds the recommended games list, and any
 * other code hides the progress animation and fills the top games list on success. Each branch
 * finds its RecyclerView in the stored root view and sets a snap helper, layout manager and
 * adapter; a null value leaves the lists untouched.
 */
package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.game.GameFragment;
import com.torrovo.alrotra.uilt.ListSnapHelper;

import app.adapters.TopGameAdapter;
import app.model.TopAppList;
import app.model.Resource;

import java.util.ArrayList;
import java.util.List;

public final class GameFragmentObserver implements Observer {
  public final int action;

  public final View view;
  public final GameFragment fragment;

  public GameFragmentObserver(View view, GameFragment fragment, int action) {
    this.action = action;
    this.view = view;
    this.fragment = fragment;
  }

  /**
   * Observes as code 0, the top kids list; its argument order is the reverse of the other
   * constructor's.
   */
  public GameFragmentObserver(GameFragment fragment, View view) {
    this.action = 0;
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public final void onChanged(Object value) {
    switch (action) {
      case 0: {
        GameFragment fragment = this.fragment;
        View view = this.view;
        TopAppList response = (TopAppList) value;
        if (response != null) {
          (fragment.Adapter = new TopGameAdapter()).submitList(response.getResult());
          ListSnapHelper snapHelper = new ListSnapHelper();
          ((RecyclerView) view.findViewById(R.id.top_kids_recycler)).setOnFlingListener(null);
          snapHelper.attachToRecyclerView((RecyclerView) view.findViewById(R.id.top_kids_recycler));
          ((RecyclerView) view.findViewById(R.id.top_kids_recycler)).setLayoutManager(new GridLayoutManager(fragment.getContext(), 1, 0, false));
          RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.top_kids_recycler);
          recyclerView.setAdapter(fragment.Adapter);
        }
        break;
      }
      case 1: {
        View view = this.view;
        GameFragment fragment2 = this.fragment;
        ArrayList list = (ArrayList) value;
        if (list != null) {
          ListSnapHelper snapHelper = new ListSnapHelper();
          ((RecyclerView) view.findViewById(R.id.recommend_game_recycler)).setOnFlingListener(null);
          snapHelper.attachToRecyclerView((RecyclerView) view.findViewById(R.id.recommend_game_recycler));
          // Unlike code 0, this reuses the fragment's existing recommendAdapter, which must
          // already be set when a list arrives.
          fragment2.recommendAdapter.submitList(list);
          LinearLayoutManager manager = new LinearLayoutManager(fragment2.getContext(), LinearLayoutManager.HORIZONTAL, false);
          ((RecyclerView) view.findViewById(R.id.recommend_game_recycler)).setLayoutManager(manager);
          ((RecyclerView) view.findViewById(R.id.recommend_game_recycler)).setAdapter(fragment2.recommendAdapter);
        }
        break;
      }
      default: {
        View view = this.view;
        GameFragment fragment3 = this.fragment;
        // The progress animation is hidden whatever the resource state.
        Resource resource = (Resource) value;
        ((LottieAnimationView) view.findViewById(R.id.game_progress)).setVisibility(View.GONE);
        // Only a Resource.Success carries data; any other state leaves the list as it was.
        if (resource != null && resource instanceof Resource.Success) {
          List data = (List) ((Resource.Success) resource).getData();
          fragment3.topGameAdapter.submitList(data);
          RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.top_game_recycler);
          recyclerView.setLayoutManager(new LinearLayoutManager(fragment3.getContext(), LinearLayoutManager.VERTICAL, false));
          ((RecyclerView) view.findViewById(R.id.top_game_recycler)).setAdapter(fragment3.topGameAdapter);
        }
        break;
      }
    }
  }
}
