/*
 * Builds the launcher screen from a menu read out of a raw JSON resource. onCreate flattens the
 * categories and their products into one list of header and product rows, records where each
 * header lands, and feeds both a horizontal category strip and the vertical menu list. The home
 * cards live in a fragment hosted in the container view. A card's action can swap that container
 * for the menu layout, open a link, or do nothing. A category tap highlights it and scrolls the
 * menu to that header through the recorded positions, and Back hides the menu before it leaves the
 * screen.
 */
package ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import ralvirix.voceqpad.com.br.ralvirix.R
import ralvirix.voceqpad.com.br.ralvirix.data.model.CategoriaVitrine
import ralvirix.voceqpad.com.br.ralvirix.data.model.ProdutoVitrine
import ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.adapter.CardapioVitrineAdapter
import ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.adapter.CategoriasVitrineAdapter
import ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.fragments.GenealFragment
import ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.item_view.ItemCategoriaVitrine
import ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.item_view.ItemProdutoVitrine
import ralvirix.voceqpad.com.br.ralvirix.util.ListItem

/**
 * Launcher screen: the home cards of GenealFragment, and the menu showcase that the "cardapio"
 * action shows in their place.
 */
class HomeDeliveryActivity : AppCompatActivity(), CategoriasVitrineAdapter.OnCategoriaItemClick {

    companion object {
        const val ACAO_CARDAPIO = "cardapio"
    }

    private lateinit var categoriasAdapter: CategoriasVitrineAdapter
    private lateinit var rvCardapio: RecyclerView

    /** Position of each category's header in the menu list. */
    private val posicoesCategoria = arrayListOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_delivery)

        val categorias = lerCardapio()
        val itens = arrayListOf<ListItem>()
        for (categoria in categorias) {
            // The size is read before the header is added, so the stored value is the header's own
            // index. With categories of 2 and 3 products, the headers land at 0 and 3.
            posicoesCategoria.add(itens.size)
            itens.add(ItemCategoriaVitrine(categoria))
            categoria.produtos.forEach { itens.add(ItemProdutoVitrine(it)) }
        }

        // This activity implements OnCategoriaItemClick, which is how category taps reach
        // onSelectItem.
        categoriasAdapter = CategoriasVitrineAdapter(categorias, this, this)
        val rvCategorias = findViewById<RecyclerView>(R.id.rv_categorias)
        rvCategorias.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvCategorias.adapter = categoriasAdapter

        // The adapter starts empty, and replacedata then fills it with the flattened rows.
        val cardapioAdapter = CardapioVitrineAdapter(arrayListOf(), this)
        rvCardapio = findViewById(R.id.rv_cardapio)
        rvCardapio.layoutManager = LinearLayoutManager(this)
        rvCardapio.adapter = cardapioAdapter
        cardapioAdapter.replacedata(itens)

        // This runs only on first creation. After recreation the fragment manager restores
        // GenealFragment itself, so a new instance is not swapped in.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, GenealFragment.newInstance())
                .commit()
        }
    }

    /**
     * A card's action: "cardapio" shows the menu, empty does nothing, any other opens as a link.
     */
    fun genealCard(acao: String, tipo: Int) {
        when {
            // An empty action neither shows the menu nor starts an activity.
            acao.isEmpty() -> return
            acao == ACAO_CARDAPIO -> mostrarVitrine(true)
            else -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(acao)))
        }
    }

    override fun onSelectItem(index: Int) {
        // posicoesCategoria has one entry per category, in the same order as the list given to the
        // adapter, so index maps to that category's header. An offset of 0 puts the header at the
        // top of the menu.
        categoriasAdapter.selectItem(index)
        (rvCardapio.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(posicoesCategoria[index], 0)
    }

    override fun onBackPressed() {
        // While the menu shows, Back returns to the cards instead of leaving the screen.
        if (findViewById<View>(R.id.layout_vitrine).visibility == View.VISIBLE) {
            mostrarVitrine(false)
        } else {
            super.onBackPressed()
        }
    }

    private fun mostrarVitrine(mostrar: Boolean) {
        // The two views always toggle in opposite directions, so either the menu or the cards
        // show, never both.
        findViewById<View>(R.id.layout_vitrine).visibility = if (mostrar) View.VISIBLE else View.GONE
        findViewById<View>(R.id.container).visibility = if (mostrar) View.GONE else View.VISIBLE
    }

    /**
     * The menu shipped in res/raw/cardapio.json: categories, each with its products.
     */
    private fun lerCardapio(): ArrayList<CategoriaVitrine> {
        // use closes the reader once the whole file has been read as text. A missing key makes
        // getJSONArray or getString throw JSONException, which onCreate does not catch.
        val categorias = JSONArray(resources.openRawResource(R.raw.cardapio).bufferedReader().use { it.readText() })
        return (0 until categorias.length()).mapTo(arrayListOf()) { i ->
            val categoria = categorias.getJSONObject(i)
            val produtos = categoria.getJSONArray("produtos")
            CategoriaVitrine(categoria.getString("nome"), (0 until produtos.length()).map {
                val produto = produtos.getJSONObject(it)
                ProdutoVitrine(produto.getString("nome"), produto.getString("descricao"), produto.getString("imagem"))
            })
        }
    }
}
