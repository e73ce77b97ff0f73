/*
 * Reacts to values observed for the chat room, with the action code choosing the job: 0 writes the
 * online count into the header text, and any other value replaces the message list. In both paths
 * only UiState.Success values change the screen; other states are ignored. The list path swaps the
 * adapter's data, installs a new layout manager that stacks from the end, and sets the adapter on
 * the RecyclerView.
 */
package chatroom;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.chatroom.ChatRoom;
import com.torrovo.alrotra.ui.chatroom.ChatRoomBinding;

import model.UiState;
import chatadapter.ChatMessageAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChatRoomObserver implements Observer {
    public final int action;
    public final ChatRoom chatRoom;

    public ChatRoomObserver(ChatRoom chatRoom, int action) {
        this.action = action;
        this.chatRoom = chatRoom;
    }

    @Override
    public final void onChanged(Object object) {
        switch (action) {
            case 0: {
                // show the number of users online
                ChatRoom room = this.chatRoom;
                Intrinsics.checkNotNullParameter(room, "this$0");
                // Worked example: a Success carrying 5 shows "5 " followed by the online string
                // resource; the data is joined as text whatever its type.
                if (object != null && object instanceof UiState.Success) {
                    ChatRoomBinding binding = room.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding.onlineText)
                            .setText(((UiState.Success) object).getData() + " " + room.getResources().getString(R.string.online));
                }
                return;
            }
            default: {
                // show the chat messages
                ChatRoom room = this.chatRoom;
                // The cast comes before the Success check, so a value that is not a UiState throws
                // here.
                UiState result = (UiState) object;
                Intrinsics.checkNotNullParameter(room, "this$0");
                if (result != null && result instanceof UiState.Success) {
                    ChatMessageAdapter adapter = room.adapter;
                    // An unset adapter or binding throws instead of skipping the update.
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // The data must be a List; any other type throws ClassCastException here.
                    List data = (List) ((UiState.Success) result).getData();
                    Intrinsics.checkNotNullParameter(data, "submitList");
                    // The list field is replaced directly; no notify call is made on the adapter.
                    adapter.messages = data;
                    // Each emission builds a fresh vertical manager and sets the adapter again.
                    LinearLayoutManager manager = new LinearLayoutManager(room, LinearLayoutManager.VERTICAL, false);
                    // Stacking from the end anchors content to the bottom, so the last items of
                    // the list are in view when it overflows.
                    manager.setStackFromEnd(true);
                    ChatRoomBinding binding = room.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) binding.messageList).setLayoutManager(manager);
                    ChatRoomBinding binding2 = room.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = (RecyclerView) binding2.messageList;
                    ChatMessageAdapter adapter2 = room.adapter;
                    if (adapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    recyclerView.setAdapter(adapter2);
                }
                return;
            }
        }
    }
}
