/*
 * Holds a game's minimum system requirements as five strings read by Gson, each starting empty and
 * becoming null only when the JSON says null. FreeGameDetail nests it and folds its equals and
 * hashCode into its own, so the two methods here must agree. Both cover all five fields in the
 * same order.
 */
package app.games

import com.google.gson.annotations.SerializedName

class SystemMiniRequire {
    @SerializedName("os")
    var os: String? = ""
    @SerializedName("processor")
    var processor: String? = ""
    @SerializedName("memory")
    var memory: String? = ""
    @SerializedName("graphics")
    var graphics: String? = ""
    @SerializedName("storage")
    var storage: String? = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemMiniRequire) return false

        if (os != other.os) return false
        if (processor != other.processor) return false
        if (memory != other.memory) return false
        if (graphics != other.graphics) return false
        if (storage != other.storage) return false

        return true
    }

    /**
     * If only os is set, with hash h, four multiplications follow it and the result is h * 31^4;
     * storage is added last with no multiply.
     */
    override fun hashCode(): Int {
        var result = 0
        result = (result + (os?.hashCode() ?: 0)) * 31
        result = (result + (processor?.hashCode() ?: 0)) * 31
        result = (result + (memory?.hashCode() ?: 0)) * 31
        result = (result + (graphics?.hashCode() ?: 0)) * 31
        result = (result + (storage?.hashCode() ?: 0))
        return result
    }

    override fun toString(): String {
        return "SystemMiniRequire(os=$os, processor=$processor, memory=$memory, graphics=$graphics, storage=$storage)"
    }
}
