package ralvirix.voceqpad.com.br.ralvirix.data.model

import java.io.Serializable

/**
 * A contact's base fields, named as the E-goi contact API takes them.
 */
data class ContatoEgoi(
    var first_name: String?="",
    var email: String?="",
    var cellphone: String?=""): Serializable
