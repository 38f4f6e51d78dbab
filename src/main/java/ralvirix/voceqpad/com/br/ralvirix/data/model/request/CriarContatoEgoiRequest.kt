/*
 * Serializable data-class payload pairing a ContatoEgoi with optional extras; equality and hashing
 * compare both properties.
 */
package ralvirix.voceqpad.com.br.ralvirix.data.model.request

import java.io.Serializable
import ralvirix.voceqpad.com.br.ralvirix.data.model.ContatoEgoi
import ralvirix.voceqpad.com.br.ralvirix.data.model.ExtrasEgoi

data class CriarContatoEgoiRequest(val base: ContatoEgoi,
                                   val extra: List<ExtrasEgoi>? = null): Serializable
