/*
 * Tests the E-goi request types. The create request compares by value, including its extras list,
 * and survives Java serialization equal. The update request compares by identity, yet its base
 * contact survives serialization intact.
 */
package ralvirix.voceqpad.com.br.ralvirix

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.*
import org.junit.Test
import ralvirix.voceqpad.com.br.ralvirix.data.model.ContatoEgoi
import ralvirix.voceqpad.com.br.ralvirix.data.model.ExtrasEgoi
import ralvirix.voceqpad.com.br.ralvirix.data.model.request.AtualizarContatoEgoiRequest
import ralvirix.voceqpad.com.br.ralvirix.data.model.request.CriarContatoEgoiRequest

class ContatoEgoiRequestTest {

    private fun contato() = ContatoEgoi("Ana", "ana@example.com", "11999990000")

    /**
     * Writes the value out through Java serialization and reads it back, which gives a separate
     * object to compare against the original.
     */
    private fun <T> serializado(valor: T): T {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(valor) }
        @Suppress("UNCHECKED_CAST")
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject() as T
    }

    @Test
    fun createComparesByValueAndUpdateByIdentity() {
        val criar = CriarContatoEgoiRequest(contato(), listOf(ExtrasEgoi(1, "pizza")))
        assertEquals(CriarContatoEgoiRequest(contato(), listOf(ExtrasEgoi(1, "pizza"))), criar)
        // The extras list takes part in equality, so the same contact without extras is a
        // different request.
        assertNotEquals(CriarContatoEgoiRequest(contato()), criar)
        assertEquals(criar, serializado(criar))

        val atualizar = AtualizarContatoEgoiRequest(contato())
        // Two update requests built from equal contacts still differ, which shows identity
        // equality.
        assertNotEquals(AtualizarContatoEgoiRequest(contato()), atualizar)
        assertEquals(contato(), serializado(atualizar).base)
    }
}
