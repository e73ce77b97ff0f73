package chatroom;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torrovo.alrotra.studiotech.R;
import com.torrovo.alrotra.ui.chatroom.ChatRoom;

import app.model.ChatMessage;
import kotlinsupport.KotlinHelpers;
import textutils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * One listener serves two buttons, chosen by action: 0 closes the chat room, any other value sends
 * the typed message.
 */
public final class ChatRoomClickHandler implements View.OnClickListener {
    public final int action;
    public final ChatRoom chatRoom;

    public ChatRoomClickHandler(ChatRoom chatRoom, int action) {
        this.action = action;
        this.chatRoom = chatRoom;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // close the chat room
                Activity activity = this.chatRoom;
                int flags = ChatRoom.flags;
                KotlinHelpers.checkParameterIsNotNull(activity, "this$0");
                activity.finish();
                return;
            }
            default: {
                // send the typed message
                ChatRoom room = this.chatRoom;
                int flags = ChatRoom.flags;
                KotlinHelpers.checkParameterIsNotNull(room, "this$0");
                com.google.android.material.datepicker.c_2 binding = room.binding;
                if (binding == null) {
                    KotlinHelpers.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CharSequence text = ((EditText) binding.g).getText();
                KotlinHelpers.checkNotNullExpressionValue(text, "binding.editMessage.text");
                // Checks run in this order: empty text, link rule, repeat of last message, send
                // cooldown, signed-in user. Each failure shows its own toast and sends nothing.
                if (text.length() > 0) {
                    com.google.android.material.datepicker.c_2 binding2 = room.binding;
                    if (binding2 == null) {
                        KotlinHelpers.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // For example, text with no ".com" passes, "see example.com" is refused as
                    // spam, and a "play.google.com" link passes.
                    String message = ((EditText) binding2.g).getText().toString();
                    // links are only allowed when they point to Google Play
                    if (StringUtils.contains(message, ".com", false, 2)
                            ? StringUtils.contains(message, "play.google", false, 2) : true) {
                        String lastMessage = room.lastMessage;
                        com.google.android.material.datepicker.c_2 binding3 = room.binding;
                        if (binding3 == null) {
                            KotlinHelpers.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Text equal to the last sent message is refused. lastMessage changes only
                        // on a send that passes every check, so a refused text does not count.
                        if (!KotlinHelpers.areEqual(lastMessage, ((EditText) binding3.g).getText().toString())) {
                            // Only an explicit Boolean.FALSE blocks sending; null or TRUE lets the
                            // message through.
                            if (!KotlinHelpers.areEqual(room.canSend, Boolean.FALSE)) {
                                if (room.currentUser != null) {
                                    com.google.android.material.datepicker.c_2 binding4 = room.binding;
                                    if (binding4 == null) {
                                        KotlinHelpers.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    room.lastMessage = ((EditText) binding4.g).getText().toString();
                                    // The date has no time part, so every message sent on the same
                                    // day carries the same date string.
                                    String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                            .format(new Date());
                                    KotlinHelpers.checkNotNullExpressionValue(date,
                                            "SimpleDateFormat(\"yyyy-M\u2026          .format(Date())");
                                    com.google.android.material.datepicker.c_2 binding5 = room.binding;
                                    if (binding5 == null) {
                                        KotlinHelpers.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    String messageText = ((EditText) binding5.g).getText().toString();
                                    // String.valueOf turns a null photo URL into the text "null"
                                    // rather than failing.
                                    String photoUrl = String.valueOf(room.currentUser.getPhotoUrl());
                                    String displayName = room.currentUser.getDisplayName();
                                    String uid = room.currentUser.getUid();
                                    ChatMessage chatMessage = new ChatMessage(messageText, uid, displayName, photoUrl, date);
                                    ChatRoomViewModel viewModel = room.viewModel;
                                    if (viewModel == null) {
                                        KotlinHelpers.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    ChatRoomRepository repository = viewModel.repository;
                                    Objects.requireNonNull(repository);
                                    // push() adds a new child with its own generated key, so
                                    // messages never overwrite each other. The write is not
                                    // awaited; the field is cleared and the timer started straight
                                    // away.
                                    repository.databaseReference.child("Public Room").child("chat").push().setValue(chatMessage);
                                    com.google.android.material.datepicker.c_2 binding6 = room.binding;
                                    if (binding6 == null) {
                                        KotlinHelpers.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((EditText) binding6.g).getText().clear();
                                    // block sending again until the timer runs out
                                    CountDownTimer sendTimer = room.sendTimer;
                                    // With no timer set, nothing here holds back the next send.
                                    if (sendTimer != null) {
                                        sendTimer.start();
                                    }
                                } else {
                                    Toast.makeText(room, R.string.only_user, 1).show();
                                }
                            } else {
                                // Toast duration 1 is Toast.LENGTH_LONG.
                                Toast.makeText(room, "You send too quickly, wait for couple seconds", 1).show();
                            }
                        } else {
                            Toast.makeText(room, "Try to send other message.", 1).show();
                        }
                    } else {
                        Toast.makeText(room, "We don't support any spam message", 1).show();
                    }
                } else {
                    Toast.makeText(room, "Message can not be empty", 1).show();
                }
                return;
            }
        }
    }
}
