package ralvirix.voceqpad.com.br.ralvirix.util

/**
 * An entry of a list that mixes kinds of rows; type picks the row's holder and layout.
 */
interface ListItem {
    val type: Int

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }
}
