/*
 * Serializable payload wrapping a ContatoEgoi with optional extras; as a plain class it compares
 * by identity.
 */
package ralvirix.voceqpad.com.br.ralvirix.data.model.request

import java.io.Serializable
import ralvirix.voceqpad.com.br.ralvirix.data.model.ContatoEgoi
import ralvirix.voceqpad.com.br.ralvirix.data.model.ExtrasEgoi

class AtualizarContatoEgoiRequest(val base: ContatoEgoi,
                                  val extra: List<ExtrasEgoi>? = null): Serializable
