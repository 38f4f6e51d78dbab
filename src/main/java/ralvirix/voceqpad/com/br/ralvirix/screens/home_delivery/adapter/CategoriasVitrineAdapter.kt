/*
 * Shows category names in a RecyclerView and colors one selected index differently from the rest.
 * A tap on a name sends that row's position to the optional listener, but the adapter does not
 * move the highlight itself; the caller has to call selectItem, which stores the index and rebinds
 * all rows. Binding reads the lateinit context for colors, so it must be set before the first
 * bind.
 */
package ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ralvirix.voceqpad.com.br.ralvirix.R
import ralvirix.voceqpad.com.br.ralvirix.data.model.CategoriaVitrine

class CategoriasVitrineAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var categorias = arrayListOf<CategoriaVitrine>()
    /**
     * Starts at 0, so the first row is highlighted before any selection; an index outside 0 until
     * size highlights no row.
     */
    private var indexSelecionado: Int = 0
    /**
     * When null, taps on a name do nothing.
     */
    private var listener: OnCategoriaItemClick? = null
    lateinit var context: Context

    constructor(categoriasVitrineList: ArrayList<CategoriaVitrine>,context: Context,listener: OnCategoriaItemClick?) : this() {
        this.context = context
        this.categorias = categoriasVitrineList
        this.listener = listener
    }

    interface OnCategoriaItemClick {
        fun onSelectItem(index:Int)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vitrine = categorias[position]
        // Both branches set a color because holders are reused; without the else, a recycled row
        // could keep the highlight color.
        if (indexSelecionado == position) {
            (holder as ViewHolder).txtNome.setTextColor(ContextCompat.getColor(context, R.color.corTextoCardapioTitulo))
        } else {
            (holder as ViewHolder).txtNome.setTextColor(ContextCompat.getColor(context, R.color.corTextoCardapioDescricao))
        }
        holder.txtNome.text = vitrine.nome
        // The position is captured when the row is bound, so it stays correct only while rows are
        // rebound after the list changes.
        holder.txtNome.setOnClickListener {
            listener?.onSelectItem(position)
        }
    }

    /**
     * For example, selectItem(2) gives row 2 the title color and every other row the description
     * color.
     */
    fun selectItem(index: Int){
        indexSelecionado = index
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_categoria_vitrine, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categorias.size
    }

    private class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val txtNome: TextView = view.findViewById(br.com.voceqpad.pizzasupreme.R.id.text_nome)
    }
}
