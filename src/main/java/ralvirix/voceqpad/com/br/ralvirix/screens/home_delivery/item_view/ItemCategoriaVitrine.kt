/*
 * Wraps one menu category as a header-type row of the mixed menu list.
 */
package ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.item_view

import ralvirix.voceqpad.com.br.ralvirix.data.model.CategoriaVitrine
import ralvirix.voceqpad.com.br.ralvirix.util.ListItem

class ItemCategoriaVitrine(val categoria: CategoriaVitrine) : ListItem {
    override val type = ListItem.TYPE_HEADER
}
