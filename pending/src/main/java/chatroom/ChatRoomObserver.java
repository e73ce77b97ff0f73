package chatroom;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.chatroom.ChatRoom;

import app.model.Result;
import chatadapter.ChatMessageAdapter;
import kotlinsupport.KotlinHelpers;

import java.util.List;

/**
 * One observer class serves two streams, chosen by action: 0 shows the online-user count, any
 * other value shows the message list.
 */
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
                int flags = ChatRoom.flags;
                KotlinHelpers.checkParameterIsNotNull(room, "this$0");
                // Null and non-Success results are ignored, leaving the previous text. Success
                // data 5 shows as "5 " followed by the online string.
                if (object != null && object instanceof Result.Success) {
                    com.google.android.material.datepicker.c_2 binding = room.binding;
                    if (binding == null) {
                        KotlinHelpers.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding.d)
                            .setText(((Result.Success) object).getData() + " " + room.getResources().getString(R.string.online));
                }
                return;
            }
            default: {
                // show the chat messages
                ChatRoom room = this.chatRoom;
                // The cast comes before the Success check, so a value that is not a Result throws
                // here.
                Result result = (Result) object;
                int flags = ChatRoom.flags;
                KotlinHelpers.checkParameterIsNotNull(room, "this$0");
                if (result != null && result instanceof Result.Success) {
                    ChatMessageAdapter adapter = room.adapter;
                    if (adapter == null) {
                        KotlinHelpers.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    List data = (List) ((Result.Success) result).getData();
                    KotlinHelpers.checkNotNullParameter(data, "submitList");
                    // The new list is stored in the adapter before it is attached, so the first
                    // bind already sees it.
                    adapter.messages = data;
                    // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed. Each emission
                    // builds a fresh manager and sets the adapter again.
                    LinearLayoutManager manager = new LinearLayoutManager(1, false);
                    manager.p1(true);
                    com.google.android.material.datepicker.c_2 binding = room.binding;
                    if (binding == null) {
                        KotlinHelpers.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) binding.f).setLayoutManager(manager);
                    com.google.android.material.datepicker.c_2 binding2 = room.binding;
                    if (binding2 == null) {
                        KotlinHelpers.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = (RecyclerView) binding2.f;
                    ChatMessageAdapter adapter2 = room.adapter;
                    if (adapter2 == null) {
                        KotlinHelpers.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    recyclerView.setAdapter(adapter2);
                }
                return;
            }
        }
    }
}
