package app.adapters

import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.model.MyAppItem
import app.myapps.MyappsViewModel
import kotlinx.coroutines.launch

class ModelClickListener(
    val model: MyappsViewModel,
    val item: MyAppItem,
    val view: View,
    val type:Int
) : DialogInterface.OnClickListener {

    // Type 0 extracts the APK, any other type requests its URI
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(type){
            0->{
                // Extraction runs asynchronously, so the toast below appears before it finishes.
                model.viewModelScope.launch {
                    model.extractApk(
                        item.source,
                        item.name
                    )
                }
                Toast.makeText(view.context, "File saved on "+ view.context.externalCacheDir + "/AlroTra", Toast.LENGTH_LONG).show()
            }else->{
            // One share observer at a time, and none is handed the previous tap's URI.
            model.uri.removeObservers(view.context as AppCompatActivity)
            model.uri.value = null
             model.viewModelScope.launch { model.getUri(item.source, item.name) }

            // The URI result is delivered through ViewStateObserver mode 2.
            model.uri.observe(
                view.context as AppCompatActivity,
                ViewStateObserver(view, 2)
            )

        }
        }

    }
}
