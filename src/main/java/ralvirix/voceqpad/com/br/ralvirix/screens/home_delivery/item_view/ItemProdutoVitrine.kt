/*
 * Wraps one menu product as an item-type row of the mixed menu list.
 */
package ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.item_view

import ralvirix.voceqpad.com.br.ralvirix.data.model.ProdutoVitrine
import ralvirix.voceqpad.com.br.ralvirix.util.ListItem

class ItemProdutoVitrine(val produto: ProdutoVitrine) : ListItem {
    override val type = ListItem.TYPE_ITEM
}
