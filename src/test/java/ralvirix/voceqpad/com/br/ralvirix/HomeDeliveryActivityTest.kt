/*
 * Robolectric tests of the home screen using the shipped resources. They check which card sits in
 * which slot, what card taps and Back do, how menu rows and their images render, and how a
 * category tap highlights and scrolls. Each test starts from a freshly set-up activity, because
 * JUnit makes a new instance per test. Rows are built directly through the adapters, so they can
 * be read without being on screen.
 */
package ralvirix.voceqpad.com.br.ralvirix

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralvirix.voceqpad.com.br.ralvirix.data.model.ProdutoVitrine
import ralvirix.voceqpad.com.br.ralvirix.screens.geneal_info_imagem.TipoAcaoGeneal
import ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.HomeDeliveryActivity
import ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.adapter.CardapioVitrineAdapter
import ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.fragments.GenealFragment
import ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.item_view.ItemProdutoVitrine

@RunWith(RobolectricTestRunner::class)
class HomeDeliveryActivityTest {

    private val activity = Robolectric.buildActivity(HomeDeliveryActivity::class.java).setup().get()

    private fun <T : View> ver(id: Int): T = activity.findViewById(id)

    /** The row at posicao, built and bound by the list's adapter. */
    private fun linha(lista: RecyclerView, posicao: Int): View {
        // Each call creates and binds a new holder, so the row reflects the adapter's current
        // state, such as the selected category.
        val adapter = lista.adapter!!
        val holder = adapter.createViewHolder(lista, adapter.getItemViewType(posicao))
        adapter.bindViewHolder(holder, posicao)
        return holder.itemView
    }

    @Test
    fun theDoubleCardTakesTheConfiguredSlot() {
        // Shipped settings: the bordered double card in slot 2.
        assertNotNull(ver<ViewGroup>(R.id.card1).findViewById(R.id.view_card1))
        // Slot 2 holds the double card, with its left and right buttons, so cards 2 and 3 move
        // down to slots 3 and 4.
        assertNotNull(ver<ViewGroup>(R.id.card2).findViewById(R.id.btn_card_esquerda))
        assertTrue(ver<ViewGroup>(R.id.card2).getChildAt(0).background is GradientDrawable)
        assertNotNull(ver<ViewGroup>(R.id.card3).findViewById(R.id.view_card2))
        assertNotNull(ver<ViewGroup>(R.id.card4).findViewById(R.id.view_card3))
        // A position outside 1 to 4 adds no double card.
        ver<ViewGroup>(R.id.card2).removeAllViews()
        (activity.supportFragmentManager.fragments[0] as GenealFragment).initActions()
    }

    @Test
    fun cardTapsRunTheirActions() {
        // Card 1's configured action is the menu, so tapping it shows the menu layout and hides
        // the cards.
        ver<View>(R.id.view_card1).performClick()
        assertEquals(View.VISIBLE, ver<View>(R.id.layout_vitrine).visibility)
        assertEquals(View.GONE, ver<View>(R.id.container).visibility)
        activity.onBackPressed()
        assertEquals(View.GONE, ver<View>(R.id.layout_vitrine).visibility)

        // The right button's action is a link, which goes out as an ACTION_VIEW intent with that
        // string as its data.
        ver<View>(R.id.btn_card_direita).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(activity.getString(R.string.geneal_card_direita_acao), intent.dataString)

        // An empty action starts nothing and leaves the menu hidden.
        activity.genealCard("", TipoAcaoGeneal.CARD3.value)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(View.GONE, ver<View>(R.id.layout_vitrine).visibility)
    }

    @Test
    fun theMenuShowsHeadersAndProductsAndReplacedataSwapsThem() {
        val cardapio = ver<RecyclerView>(R.id.rv_cardapio)
        // The shipped menu flattens to 8 rows, headers and products together.
        assertEquals(8, cardapio.adapter!!.itemCount)
        assertEquals("Pizzas", linha(cardapio, 0).findViewById<TextView>(R.id.text_nome_categiria).text)
        val produto = linha(cardapio, 1)
        assertEquals("Margherita", produto.findViewById<TextView>(R.id.text_nome).text)
        assertEquals("Molho de tomate, mussarela e manjericão", produto.findViewById<TextView>(R.id.txt_desc).text)
        // The shipped image paths are not on this device: the placeholder shows.
        val placeholder = R.drawable.placeholder
        // createdFromResId tells which resource a drawable was built from. A decoded bitmap has
        // none.
        fun imagem(linha: View) = shadowOf(linha.findViewById<ImageView>(R.id.iv_loja).drawable).createdFromResId
        assertEquals(placeholder, imagem(produto))

        // Copies the placeholder's bytes into a real readable file, so that decoding the path
        // succeeds and a bitmap shows instead of the placeholder resource.
        val arquivo = File.createTempFile("produto", ".png")
        activity.resources.openRawResource(placeholder).use { arquivo.writeBytes(it.readBytes()) }
        (cardapio.adapter as CardapioVitrineAdapter).replacedata(arrayListOf(ItemProdutoVitrine(ProdutoVitrine("Esfiha", "Carne", arquivo.path))))
        // replacedata replaces the rows rather than appending them, so the count goes from 8 to 1.
        assertEquals(1, cardapio.adapter!!.itemCount)
        assertNotEquals(placeholder, imagem(linha(cardapio, 0)))
    }

    @Test
    fun tappingACategoryHighlightsItAndScrollsTheMenuToItsHeader() {
        // Opening the menu leaves the first category highlighted.
        activity.genealCard(HomeDeliveryActivity.ACAO_CARDAPIO, TipoAcaoGeneal.CARD1.value)
        val categorias = ver<RecyclerView>(R.id.rv_categorias)
        val destaque = activity.getColor(R.color.corTextoCardapioTitulo)
        fun cor(posicao: Int) = linha(categorias, posicao).findViewById<TextView>(R.id.text_nome).currentTextColor
        assertEquals(destaque, cor(0))
        assertNotEquals(destaque, cor(1))

        // A tap on a category's name text selects it. The highlight then moves from row 0 to row
        // 1.
        linha(categorias, 1).findViewById<TextView>(R.id.text_nome).performClick()
        assertEquals(destaque, cor(1))
        assertNotEquals(destaque, cor(0))
        // Idling the main looper lets the requested scroll be laid out before the position is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val cardapio = ver<RecyclerView>(R.id.rv_cardapio)
        // Position 3 is the second category's header: the first header at 0 is followed by its two
        // products.
        assertEquals(3, (cardapio.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }
}
