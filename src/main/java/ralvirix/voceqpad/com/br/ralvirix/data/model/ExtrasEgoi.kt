/*
 * Serializable custom-field entry pairing a numeric field_id with its string value.
 */
package ralvirix.voceqpad.com.br.ralvirix.data.model

import java.io.Serializable

data class ExtrasEgoi(
    var field_id: Int?=0,
    var value: String?=""): Serializable
