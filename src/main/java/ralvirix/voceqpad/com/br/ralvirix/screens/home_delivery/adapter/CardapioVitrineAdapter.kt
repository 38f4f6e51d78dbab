/*
 * Shows a mixed list of category headers and products in a RecyclerView, picking each row's layout
 * from the ListItem's type. getItemViewType reads the type from the backing list,
 * onCreateViewHolder inflates a header or product row for it, and onBindViewHolder casts the item
 * to ItemCategoriaVitrine or ItemProdutoVitrine to fill that row. replacedata refills the same
 * list and redraws every row. Product binding reads the lateinit context, so the secondary
 * constructor, or a direct assignment to context, must come before any product row is bound.
 */
package ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ralvirix.voceqpad.com.br.ralvirix.R
import ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.item_view.ItemCategoriaVitrine
import ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.item_view.ItemProdutoVitrine
import ralvirix.voceqpad.com.br.ralvirix.util.ListItem
import ralvirix.voceqpad.com.br.ralvirix.util.UIUtil

class CardapioVitrineAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The secondary constructor keeps the caller's list object itself, so changes made here
     * through replacedata also show in the caller's list.
     */
    private var produtos: ArrayList<ListItem> = arrayListOf()
    /**
     * Only product rows read this; binding one while it is unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    constructor(produtosVitrineList: ArrayList<ListItem>, context: Context) : this() {
        this.context = context
        this.produtos = produtosVitrineList
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any type other than TYPE_HEADER is handled as a product, so such an item must be an
        // ItemProdutoVitrine or the cast below throws ClassCastException.
        if (getItemViewType(position) == ListItem.TYPE_HEADER) {
            val vitrine = produtos[position] as ItemCategoriaVitrine
            (holder as CategoriaHolder).nomeCategoria.text = vitrine.categoria.nome
        } else {
            val vitrine = produtos[position] as ItemProdutoVitrine
            (holder as ViewHolder).txtNome.text = vitrine.produto.nome
            holder.txtDescricao.text = vitrine.produto.descricao
            // A new UIUtil is built from the adapter's context on every product bind.
            UIUtil(context).showImageFromPath(holder.imgLoja, vitrine.produto.imagem, true)
        }
    }

    /**
     * Copies into the existing list instead of swapping the reference; if prods is that same list
     * object, clear() empties it first and the result is an empty list.
     */
    fun replacedata(prods: ArrayList<ListItem>) {
        produtos.clear()
        produtos.addAll(prods)
        // Rebinds every row without item animations, since no finer change is reported.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ListItem.TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_categoria_vitrine_header, parent, false)
            CategoriaHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cardapio_vitrine, parent, false)
            ViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return produtos.size
    }

    override fun getItemViewType(position: Int): Int {
        return produtos[position].type
    }

    /**
     * The id is the position itself, so a row's id changes whenever rows shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imgLoja: ImageView = view.findViewById(R.id.iv_loja)
        val txtNome: TextView = view.findViewById(br.com.voceqpad.pizzasupreme.R.id.text_nome)
        val txtDescricao: TextView = view.findViewById(R.id.txt_desc)
    }

    private class CategoriaHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val nomeCategoria: TextView = view.findViewById(R.id.text_nome_categiria)
    }
}
