/*
 * One Firestore success callback with two jobs, chosen by the constructor and recorded in kind.
 * Kind 0 drops a deleted post's row from its adapter and shows a toast. Kind 1 turns the query's
 * documents into UpvoteMember entries, hides the progress bar and shows the entries through a new
 * UpvoteAdapter.
 */
package app.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.torrovo.alrotra.studiotech.R;

import app.model.UpvoteMember;

import java.util.ArrayList;

/** Firestore success callback of My posts: a deleted post leaves the list; a post's upvoters fill their dialog. */
public final class SuccessListener implements OnSuccessListener<Object> {
    public final int kind;
    public final Object first;
    public final ArrayList list;
    public final Object second;

    public SuccessListener(ArrayList list, AppPostAdapter.PostViewHolder holder, View view) {
        this.kind = 0;
        this.first = holder;
        this.list = list;
        this.second = view;
    }

    public SuccessListener(ProgressBar progressBar, ArrayList list, RecyclerView recyclerView) {
        this.kind = 1;
        this.first = progressBar;
        this.list = list;
        this.second = recyclerView;
    }

    @Override
    public final void onSuccess(Object result) {
        if (kind == 0) {
            AppPostAdapter.PostViewHolder holder = (AppPostAdapter.PostViewHolder) first;
            View view = (View) second;
            // The position is read when the request succeeds, not when it started, since rows may
            // have moved meanwhile. NO_POSITION means the holder is no longer bound.
            int position = holder.getBindingAdapterPosition();
            ListAdapter adapter = (ListAdapter) holder.getBindingAdapter();
            if (position != RecyclerView.NO_POSITION && position < adapter.getItemCount()) {
                // A copy is needed because ListAdapter ignores submitList with the list it already
                // holds, and its current list is read-only.
                ArrayList shown = new ArrayList(adapter.getCurrentList());
                // position is an int, so this removes by index: [A, B, C] with position 1 becomes
                // [A, C].
                shown.remove(position);
                adapter.submitList(shown);
            }
            Toast.makeText(view.getContext(), R.string.deleted, Toast.LENGTH_LONG).show();
        } else {
            ProgressBar progressBar = (ProgressBar) first;
            RecyclerView recyclerView = (RecyclerView) second;
            for (DocumentSnapshot document : ((QuerySnapshot) result).getDocuments()) {
                // A missing field becomes the text "null" through String.valueOf. Entries already
                // in list stay, and the new ones are appended after them.
                list.add(new UpvoteMember(String.valueOf(document.getString("userimage")), String.valueOf(document.getString("username"))));
            }
            progressBar.setVisibility(View.GONE);
            UpvoteAdapter adapter = new UpvoteAdapter();
            adapter.submitList(list);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(adapter);
        }
    }
}
