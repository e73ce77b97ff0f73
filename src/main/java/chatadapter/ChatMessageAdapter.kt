/*
 * Shows chat messages from a plain list field. getItemCount and onBindViewHolder both read
 * messages, and no change notification is sent when the field is replaced. Each row lines itself
 * up and colours itself from the item's mine flag.
 */
package chatadapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R
import ui.ChatItem

/** The chat room's messages; the user's own stand on the right in the accent colour. */
class ChatMessageAdapter : RecyclerView.Adapter<ChatMessageAdapter.MessageHolder>() {
    class MessageHolder(view: View) : RecyclerView.ViewHolder(view)

    /** Set before the adapter is (re)attached, which binds every row again. */
    @JvmField var messages: List<ChatItem> = emptyList()

    override fun getItemCount() = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.each_chat_message, parent, false))

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val item = messages[position]
        with(holder.itemView) {
            (this as LinearLayout).gravity = if (item.mine) Gravity.END else Gravity.START
            findViewById<TextView>(R.id.chat_name).text = item.userName
            findViewById<TextView>(R.id.chat_date).text = item.date
            findViewById<TextView>(R.id.chat_message).apply {
                text = item.message
                // Both branches set colours on every bind because rows are recycled. Setting them
                // only for mine would leave a previous row's accent on another user's message.
                setBackgroundColor(context.getColor(if (item.mine) R.color.colorAccent else R.color.backgroundGrey))
                setTextColor(context.getColor(if (item.mine) R.color.white else R.color.colortext))
            }
            Glide.with(this).load(item.userIcon).into(findViewById<ImageView>(R.id.chat_icon))
        }
    }
}
