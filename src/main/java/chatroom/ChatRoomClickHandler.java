/*
 * Handles clicks for the chat room screen, with the action code choosing the job: 0 closes the
 * screen, and any other value tries to send the typed text. Sending runs a chain of checks on the
 * edit field and the room state, and each failed check shows its own toast. Only when all pass
 * does it build a ChatMessage from the text, the current user and today's date, push it under
 * Public Room/chat through the view model's repository, clear the field and start the send timer.
 */
package chatroom;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.chatroom.ChatRoom;
import com.torrovo.alrotra.ui.chatroom.ChatRoomBinding;

import app.model.ChatMessage;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import chat.ChatRoomRepository;
import chat.ChatRoomViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class ChatRoomClickHandler implements View.OnClickListener {
    public final int action;
    public final ChatRoom chatRoom;

    public ChatRoomClickHandler(ChatRoom chatRoom, int action) {
        this.action = action;
        this.chatRoom = chatRoom;
    }

    @Override
    public final void onClick(View view) {
        // Any action other than 0 means send, so a new code would fall into the send path.
        switch (action) {
            case 0: {
                // close the chat room
                Activity activity = this.chatRoom;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            default: {
                // send the typed message
                ChatRoom room = this.chatRoom;
                Intrinsics.checkNotNullParameter(room, "this$0");
                ChatRoomBinding binding = room.binding;
                // The binding is read again before each use; if the room has not set it, the
                // access throws instead of returning.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CharSequence text = ((EditText) binding.editMessage).getText();
                Intrinsics.checkNotNullExpressionValue(text, "binding.editMessage.text");
                // Empty text is rejected first; whitespace-only text has a length above zero and
                // passes.
                if (text.length() > 0) {
                    ChatRoomBinding binding2 = room.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String message = ((EditText) binding2.editMessage).getText().toString();
                    // links are only allowed when they point to Google Play
                    if (StringsKt.contains(message, ".com", false)
                            ? StringsKt.contains(message, "play.google", false) : true) {
                        String lastMessage = room.lastMessage;
                        ChatRoomBinding binding3 = room.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Rejects a repeat of the last sent text; while lastMessage is still null,
                        // the first message passes.
                        if (!Intrinsics.areEqual(lastMessage, ((EditText) binding3.editMessage).getText().toString())) {
                            // Only an explicit FALSE blocks; a null canSend counts as allowed.
                            if (!Intrinsics.areEqual(room.canSend, Boolean.FALSE)) {
                                // Without a current user nothing is sent, and the only_user string
                                // resource is shown instead.
                                if (room.currentUser != null) {
                                    ChatRoomBinding binding4 = room.binding;
                                    if (binding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // lastMessage is updated before the push, so the duplicate
                                    // check applies even if the write later fails.
                                    room.lastMessage = ((EditText) binding4.editMessage).getText().toString();
                                    // The date has day precision only and is formatted with the
                                    // device's default locale.
                                    String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                            .format(new Date());
                                    Intrinsics.checkNotNullExpressionValue(date,
                                            "SimpleDateFormat(\"yyyy-M\u2026          .format(Date())");
                                    ChatRoomBinding binding5 = room.binding;
                                    if (binding5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    String messageText = ((EditText) binding5.editMessage).getText().toString();
                                    // String.valueOf turns a null photo URL into the text "null"
                                    // rather than failing.
                                    String photoUrl = String.valueOf(room.currentUser.getPhotoUrl());
                                    String displayName = room.currentUser.getDisplayName();
                                    String uid = room.currentUser.getUid();
                                    ChatMessage chatMessage = new ChatMessage(messageText, uid, displayName, photoUrl, date);
                                    ChatRoomViewModel viewModel = room.viewModel;
                                    if (viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    ChatRoomRepository repository = viewModel.repository;
                                    // requireNonNull throws a NullPointerException if the view
                                    // model has no repository.
                                    Objects.requireNonNull(repository);
                                    // push creates a new child under Public Room/chat for each
                                    // message; the result of setValue is not waited on here.
                                    repository.getReference().child("Public Room").child("chat").push().setValue(chatMessage);
                                    ChatRoomBinding binding6 = room.binding;
                                    if (binding6 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((EditText) binding6.editMessage).getText().clear();
                                    // block sending again until the timer runs out
                                    CountDownTimer sendTimer = room.sendTimer;
                                    // A null timer is skipped, leaving the field cleared and
                                    // nothing started.
                                    if (sendTimer != null) {
                                        sendTimer.start();
                                    }
                                } else {
                                    Toast.makeText(room, R.string.only_user, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(room, "You send too quickly, wait for couple seconds", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(room, "Try to send other message.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(room, "We don't support any spam message", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(room, "Message can not be empty", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
}
