/*
 * Fills four RelativeLayout slots with image cards chosen by string resources and sends each card
 * tap to the host HomeDeliveryActivity through genealCard. onViewCreated runs initView and then
 * initActions, so views added to the slots already exist when click targets are looked up.
 * geneal_posicao_botao_duplo sets which slot receives the double card, and geneal_card_duplo_tipo
 * selects its bordered or plain layout. Each listener passes a card's action string together with
 * a TipoAcaoGeneal value. Every listener casts activity to HomeDeliveryActivity, so hosting this
 * fragment in another activity makes taps throw ClassCastException.
 */
package ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import ralvirix.voceqpad.com.br.ralvirix.R
import ralvirix.voceqpad.com.br.ralvirix.screens.geneal_info_imagem.TipoAcaoGeneal
import ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.HomeDeliveryActivity

class GenealFragment : Fragment() {

    companion object {

        const val ARGUMENT_ESTABELECIMENTO = "CATEGORIAS"

        /**
         * Builds the fragment with no arguments bundle.
         */
        fun newInstance(): GenealFragment {
            return GenealFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_geneal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initActions()

    }

    /**
     * Cards are inflated with a null parent, so their root layout_ attributes are not applied and
     * addView gives them default RelativeLayout params; every card is inflated, but only those
     * added to a slot are shown.
     */
    fun initView(){

        val card1 = layoutInflater.inflate(R.layout.card_geneal1,null)
        val card2 = layoutInflater.inflate(R.layout.card_geneal2,null)
        val card3 = layoutInflater.inflate(R.layout.card_geneal3,null)
        val cardDuplo = layoutInflater.inflate(R.layout.card_geneal_duplo,null)
        val cardDuploBorda = layoutInflater.inflate(R.layout.card_geneal_duplo_borda,null)

        // For example, "3" places card1, card2, the double card and card3 into slots 1 to 4; any
        // value other than "1" to "4" fills only slots 1 to 3 with the single cards and adds no
        // double card.
        when(getString(R.string.geneal_posicao_botao_duplo)){
            "1" -> {
                // If the fragment is detached, context?. yields null, which is not "borda", so the
                // plain double card is used.
                if(context?.getString(R.string.geneal_card_duplo_tipo) == "borda"){
                    view!!.findViewById<RelativeLayout>(R.id.card1).addView(cardDuploBorda)
                }else{
                    view!!.findViewById<RelativeLayout>(R.id.card1).addView(cardDuplo)
                }
                view!!.findViewById<RelativeLayout>(R.id.card2).addView(card1)
                view!!.findViewById<RelativeLayout>(R.id.card3).addView(card2)
                view!!.findViewById<RelativeLayout>(R.id.card4).addView(card3)
            }
            "2" -> {
                view!!.findViewById<RelativeLayout>(R.id.card1).addView(card1)
                if(context?.getString(R.string.geneal_card_duplo_tipo) == "borda"){
                    view!!.findViewById<RelativeLayout>(R.id.card2).addView(cardDuploBorda)
                }else{
                    view!!.findViewById<RelativeLayout>(R.id.card2).addView(cardDuplo)
                }
                view!!.findViewById<RelativeLayout>(R.id.card3).addView(card2)
                view!!.findViewById<RelativeLayout>(R.id.card4).addView(card3)
            }
            "3" -> {
                view!!.findViewById<RelativeLayout>(R.id.card1).addView(card1)
                view!!.findViewById<RelativeLayout>(R.id.card2).addView(card2)
                if(context?.getString(R.string.geneal_card_duplo_tipo) == "borda"){
                    view!!.findViewById<RelativeLayout>(R.id.card3).addView(cardDuploBorda)
                }else{
                    view!!.findViewById<RelativeLayout>(R.id.card3).addView(cardDuplo)
                }
                view!!.findViewById<RelativeLayout>(R.id.card4).addView(card3)
            }
            "4" -> {
                view!!.findViewById<RelativeLayout>(R.id.card1).addView(card1)
                view!!.findViewById<RelativeLayout>(R.id.card2).addView(card2)
                view!!.findViewById<RelativeLayout>(R.id.card3).addView(card3)
                if(context?.getString(R.string.geneal_card_duplo_tipo) == "borda"){
                    view!!.findViewById<RelativeLayout>(R.id.card4).addView(cardDuploBorda)
                }else{
                    view!!.findViewById<RelativeLayout>(R.id.card4).addView(cardDuplo)
                }
            }
            else -> {
                view!!.findViewById<RelativeLayout>(R.id.card1).addView(card1)
                view!!.findViewById<RelativeLayout>(R.id.card2).addView(card2)
                view!!.findViewById<RelativeLayout>(R.id.card3).addView(card3)
            }
        }


    }

    /**
     * view!! is non-null here because this runs from onViewCreated, after onCreateView has
     * returned the layout.
     */
    fun initActions(){
        // Tapping sends the geneal_card1_acao string together with TipoAcaoGeneal.CARD1.value to
        // the activity.
        view!!.findViewById<RelativeLayout>(R.id.view_card1).setOnClickListener {
//               Card1 - ACAO 1
            (activity as HomeDeliveryActivity).genealCard(getString(R.string.geneal_card1_acao),TipoAcaoGeneal.CARD1.value)

        }

        view!!.findViewById<RelativeLayout>(R.id.view_card2).setOnClickListener {
//               Card2 - ACAO 2
            (activity as HomeDeliveryActivity).genealCard(getString(R.string.geneal_card2_acao),TipoAcaoGeneal.CARD2.value)
        }

        view!!.findViewById<RelativeLayout>(R.id.view_card3).setOnClickListener {
//               Card3 - ACAO 3
            (activity as HomeDeliveryActivity).genealCard(getString(R.string.geneal_card3_acao),TipoAcaoGeneal.CARD3.value)
        }

//        Duplo
        view!!.findViewById<LinearLayout>(R.id.btn_card_direita)?.setOnClickListener {
            (activity as HomeDeliveryActivity).genealCard(getString(R.string.geneal_card_direita_acao),TipoAcaoGeneal.CARD_DIREITA.value)
        }

        // The ?. call means no listener is set when no view with this id is found, for example in
        // layouts that carry no double card.
        view!!.findViewById<LinearLayout>(R.id.btn_card_esquerda)?.setOnClickListener {
            (activity as HomeDeliveryActivity).genealCard(getString(R.string.geneal_card_esquerda_acao),TipoAcaoGeneal.CARD_ESQUERDA.value)
        }

        view!!.findViewById<LinearLayout>(R.id.btn_card_direita)?.setOnClickListener {
            (activity as HomeDeliveryActivity).genealCard(getString(R.string.geneal_card_direita_acao),TipoAcaoGeneal.CARD_DIREITA.value)
        }

        view!!.findViewById<LinearLayout>(R.id.btn_card_esquerda)?.setOnClickListener {
            (activity as HomeDeliveryActivity).genealCard(getString(R.string.geneal_card_esquerda_acao),TipoAcaoGeneal.CARD_ESQUERDA.value)
        }
    }
}
